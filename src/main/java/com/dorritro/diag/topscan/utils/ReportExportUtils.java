/*
 * Exports a diagnostic report as PDF, XML or CSV next to the given PDF file. For PDF, export only
 * checks that the file exists and is non-empty, then returns it. Any other format turns the report
 * bean into fastjson maps and lists, and writeXml or writeCsv writes them into a temporary file in
 * the same folder. That file is then renamed to the PDF's base name with the format's extension,
 * and csvCell quotes each CSV cell.
 */
package com.dorritro.diag.topscan.utils;

import android.util.Xml;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dorritro.diag.topscan.widget.ReportShareDialog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public final class ReportExportUtils {
    private ReportExportUtils() {
    }

    public static File export(ReportJsonBean reportData, File pdf, ReportShareDialog.Format format) throws IOException {
        if (format == ReportShareDialog.Format.PDF) {
            if (pdf == null || !pdf.isFile() || pdf.length() == 0) {
                throw new IOException("Report PDF is missing");
            }
            return pdf;
        }
        if (reportData == null || pdf == null) {
            throw new IOException("Report data is missing");
        }
        // The suffix is stripped case-insensitively, so "Report.PDF" gives "Report". A name
        // without the suffix is kept whole.
        String baseName = pdf.getName().replaceFirst("(?i)\\.pdf$", "");
        // The temporary file is made in the target folder so that renameTo stays on one
        // filesystem.
        File temporary = File.createTempFile("report_", ".tmp", pdf.getParentFile());
        try {
            // The round trip turns the bean into JSONObject and JSONArray values, which implement
            // Map and List, so the writers need only handle those. WriteMapNullValue keeps null
            // fields, so they still appear as empty fields or cells.
            Object data = JSON.parse(JSON.toJSONString(reportData,
                    SerializerFeature.WriteMapNullValue));
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(temporary), StandardCharsets.UTF_8)) {
                if (format == ReportShareDialog.Format.XML) {
                    XmlSerializer serializer = Xml.newSerializer();
                    serializer.setOutput(writer);
                    serializer.startDocument("UTF-8", true);
                    serializer.startTag(null, "report");
                    writeXml(serializer, data);
                    serializer.endTag(null, "report");
                    serializer.endDocument();
                } else {
                    // The UTF-8 byte order mark helps spreadsheet programs read the non-ASCII text
                    // correctly.
                    writer.write('\uFEFF');
                    writer.write("\"Field\",\"Value\"\r\n");
                    writeCsv(writer, "", data);
                }
            }
            File output = new File(pdf.getParentFile(), baseName + "." + format.extension);
            // && binds tighter than ||, so this fails when an existing output cannot be deleted,
            // or when the rename fails.
            if (output.exists() && !output.delete() || !temporary.renameTo(output)) {
                throw new IOException("Cannot save exported report");
            }
            return output;
        } finally {
            // After a successful rename the temporary file no longer exists, so this removes it
            // only on a failure path.
            if (temporary.exists()) {
                //noinspection ResultOfMethodCallIgnored
                temporary.delete();
            }
        }
    }

    /**
     * Maps become field elements carrying a name attribute, lists become item elements, scalars
     * become text, and null leaves its element empty. For example, {"a":[1]} becomes <field
     * name="a"><item>1</item></field>.
     */
    private static void writeXml(XmlSerializer serializer, Object value) throws IOException {
        if (value instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                serializer.startTag(null, "field");
                serializer.attribute(null, "name", String.valueOf(entry.getKey()));
                writeXml(serializer, entry.getValue());
                serializer.endTag(null, "field");
            }
        } else if (value instanceof List<?>) {
            for (Object item : (List<?>) value) {
                serializer.startTag(null, "item");
                writeXml(serializer, item);
                serializer.endTag(null, "item");
            }
        } else if (value != null) {
            serializer.text(String.valueOf(value));
        }
    }

    private static void writeCsv(Writer writer, String path, Object value) throws IOException {
        // Nested keys and indexes are joined into one path. For example, {"a":{"b":[1,2]}} gives
        // the rows a.b[0],1 and a.b[1],2. An empty map or list falls through to the last branch,
        // so it still gets one row, whose value is its string form.
        if (value instanceof Map<?, ?> && !((Map<?, ?>) value).isEmpty()) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String current = path.isEmpty() ? String.valueOf(entry.getKey())
                        : path + "." + entry.getKey();
                writeCsv(writer, current, entry.getValue());
            }
        } else if (value instanceof List<?> && !((List<?>) value).isEmpty()) {
            List<?> items = (List<?>) value;
            for (int i = 0; i < items.size(); i++) {
                writeCsv(writer, path + "[" + i + "]", items.get(i));
            }
        } else {
            writer.write(csvCell(path));
            writer.write(',');
            writer.write(csvCell(value == null ? "" : String.valueOf(value)));
            writer.write("\r\n");
        }
    }

    // Prefixes formula-like text (but not plain numbers) with an apostrophe so spreadsheets treat it as text.
    private static String csvCell(String value) {
        // For example, "=SUM(A1)" becomes "'=SUM(A1)" while "-12.5" is left as is. The check trims
        // the text but the apostrophe goes before the untrimmed value. Embedded quotes are then
        // doubled, so say "hi" is written as "say ""hi""".
        String safeValue = value.trim().matches("(?s)^[=+@-].*")
                && !value.trim().matches("[+-]?[0-9]+(\\.[0-9]+)?([eE][+-]?[0-9]+)?")
                ? "'" + value : value;
        return "\"" + safeValue.replace("\"", "\"\"") + "\"";
    }
}
