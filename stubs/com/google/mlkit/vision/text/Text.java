// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
package com.google.mlkit.vision.text;

import java.util.Collections;
import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks;

    public Text(List<TextBlock> textBlocks) { this.textBlocks = textBlocks; }

    public List<TextBlock> getTextBlocks() { return textBlocks; }

    public static class Element {
        private final String text;

        public Element(String text) { this.text = text; }

        public String getText() { return text; }
    }

    public static class Line {
        private final List<Element> elements;

        public Line(List<Element> elements) { this.elements = elements; }

        public List<Element> getElements() { return elements; }
    }

    public static class TextBlock {
        private final List<Line> lines;

        public TextBlock(List<Line> lines) { this.lines = lines; }

        public List<Line> getLines() { return lines; }
    }

    static Text empty() { return new Text(Collections.emptyList()); }
}
