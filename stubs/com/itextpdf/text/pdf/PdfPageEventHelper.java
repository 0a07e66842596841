// Part of the stand-in for iText 5 (com.itextpdf.text), which is AGPL and not used here: the members the app calls,
// laying out and writing real PDFs on android.graphics.pdf.PdfDocument (1 unit = 1 point).
// Page-event base class; the app overrides none of its events.
package com.itextpdf.text.pdf;

public class PdfPageEventHelper {
}
