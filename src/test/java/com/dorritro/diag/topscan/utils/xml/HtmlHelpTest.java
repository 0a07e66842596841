/*
 * Checks HtmlHelp's conversion of small XML files written to a temporary folder.
 * getResourceCollection maps each Res val to its path. getHtmlByXML writes HTML to the given path
 * using that map and returns whether it succeeded. The HTML is read back as UTF-8 and checked by
 * substring, so the assertions pin exact markup such as quoting and closing tags.
 */
package com.dorritro.diag.topscan.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Repair/fault-code XML to HTML: resources are read from ResourceCollection, an H4 paragraph
 * opens a foldable section, paragraphs and texts become p/span, images point at their resource.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlHelpTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the file
     * names can repeat across runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void xmlToHtml() throws Exception {
        File xml = tmp.newFile("dtc.xml");
        // One H4 paragraph, and one bold paragraph holding text plus an image reference img1 that
        // the ResourceCollection maps to a path.
        Files.write(xml.toPath(), ("<Root><Head lang=\"en\"/><Body>"
                + "<Paragraph size=\"H4\"><Txt>Checks</Txt></Paragraph>"
                + "<Paragraph Bold=\"true\"><Txt>Measure voltage</Txt><Image>img1</Image></Paragraph>"
                + "</Body><ResourceCollection><Res val=\"img1\">/data/res/a.png</Res></ResourceCollection></Root>")
                .getBytes(StandardCharsets.UTF_8));

        HtmlHelp help = HtmlHelp.Companion.getInstance();
        HashMap<String, String> links = help.getResourceCollection(xml);
        assertEquals("/data/res/a.png", links.get("img1"));

        File html = new File(tmp.getRoot(), "dtc.html");
        // getHtmlByXML receives only the output path and the map, no XML file, so it relies on
        // getResourceCollection having been called on the same instance just before.
        assertTrue(help.getHtmlByXML(html.getPath(), links));
        String text = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<head lang=\"en\">"));
        assertTrue(text, text.contains("class=\"expand-button\""));
        assertTrue(text, text.contains(">Checks</div>"));
        assertTrue(text, text.contains("<span>Measure voltage</span>"));
        assertTrue(text, text.contains("style=\"font-weight:bold;\""));
        // The image is written with the mapped path from links, not with its key img1.
        assertTrue(text, text.contains("src=\"/data/res/a.png\""));
    }

    @Test
    public void aSectionTitleWithAnAmpersandStillConverts() throws Exception {
        // The escaped &amp; in the heading must come out as a plain & inside the section's title
        // div.
        File xml = tmp.newFile("brakes.xml");
        Files.write(xml.toPath(), ("<Root><Head lang=\"en\"/><Body>"
                + "<Paragraph size=\"H4\"><Txt>Brakes &amp; ABS</Txt></Paragraph>"
                + "<Paragraph><Txt>Check the fluid level</Txt></Paragraph>"
                + "</Body><ResourceCollection/></Root>")
                .getBytes(StandardCharsets.UTF_8));

        HtmlHelp help = HtmlHelp.Companion.getInstance();
        HashMap<String, String> links = help.getResourceCollection(xml);

        File html = new File(tmp.getRoot(), "brakes.html");
        assertTrue(help.getHtmlByXML(html.getPath(), links));
        String text = new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains(">Brakes & ABS</div>"));
        assertTrue(text, text.contains("<span>Check the fluid level</span>"));
    }
}
