// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
// Text is read by Debian's tesseract-ocr program when it is installed (`tesseract` on the PATH): the picture is
// written to a PNG and tesseract's text comes back as blocks (paragraphs), lines and elements (words). Without the
// program every picture is recognised as holding no text.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.mlkit.vision.common.DetectionTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextRecognizer {
    TextRecognizer() {
    }

    public DetectionTask<Text> process(Bitmap bitmap, int rotationDegrees) {
        if (rotationDegrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotationDegrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return DetectionTask.forResult(read(bitmap));
    }

    private static Text read(Bitmap bitmap) {
        File png = null;
        try {
            png = File.createTempFile("mlkit-text", ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process p = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<Text.TextBlock> blocks = new ArrayList<>();
            List<Text.Line> lines = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        if (!lines.isEmpty()) {
                            blocks.add(new Text.TextBlock(lines));
                            lines = new ArrayList<>();
                        }
                        continue;
                    }
                    List<Text.Element> words = new ArrayList<>();
                    for (String w : line.trim().split("\\s+")) {
                        words.add(new Text.Element(w));
                    }
                    lines.add(new Text.Line(words));
                }
            }
            if (!lines.isEmpty()) {
                blocks.add(new Text.TextBlock(lines));
            }
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroy();
                return Text.empty();
            }
            return new Text(blocks);
        } catch (Exception noProgram) {
            return Text.empty();
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }

    /** Holds no native detector here: nothing to release. */
    public void close() {
    }
}
