/*
 * Builds PDF files with iText from Android content in two ways: rendering every item of a report
 * list into images laid out on pages of matching size, or filling an A4 document step by step
 * through chained calls that add text, images, tables and a header. Every method shares the one
 * document field, so a document must first be opened by the path constructor, createPdfSize,
 * addLongImgToPDF or the list export before anything is added. Content calls return this for
 * chaining, and close ends the document. In the list export, closing happens later on the view's
 * thread, and the callback signals that the file is finished.
 */
package com.dorritro.diag.topscan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.codec.PngImage;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.CenterItemDecoration;
import com.dorritro.diag.topscan.module.diagnose.report.ReportRVAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFUtil extends PdfPageEventHelper {
    private static final String TAG = "PDFUtil";
    /**
     * Number of list items placed on each PDF page; it drives both the page count and the points
     * where a new page starts.
     */
    private static final int PDF_PAGE_ITEM_COUNT = 20;

    /**
     * The document every add method writes into; it is replaced by whichever method opens a new
     * one and stays null until then.
     */
    private Document document;
    /**
     * Optional listener told once the list export has closed its document; it may be null.
     */
    private RecycleViewRecCallback callBack;

    public interface RecycleViewRecCallback {
        void onRecFinished();
    }

    /**
     * Leaves document null, so createPdfSize, addLongImgToPDF or screenShotRecycleView must open
     * one before any add method is called.
     */
    public PDFUtil() {

    }

    public PDFUtil(RecycleViewRecCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * The adapter must be a ReportRVAdapter and decoration 0 a CenterItemDecoration, or the casts
     * fail. The view must already be laid out with a nonzero width, because every page and bitmap
     * takes that width. The method makes two passes over the items. The first adds up per-page
     * heights, and the second draws each item and writes it. With an empty adapter no file is
     * written and the callback never fires.
     */
    public void screenShotRecycleView(RecyclerView recyclerView, String pathName) throws DocumentException, IOException {
        if (recyclerView == null)
            return;

        ReportRVAdapter adapter = (ReportRVAdapter) recyclerView.getAdapter();
        CenterItemDecoration itemDecoration = (CenterItemDecoration) recyclerView.getItemDecorationAt(0);
        // Divider height and drawable come from the decoration, so each item image carries the
        // same gap that the list shows between rows.
        int divideHeight = itemDecoration.getDividerHeight();
        Drawable divideDrawable = itemDecoration.getDrawable();
        Log.d(TAG, "document lineHeight = " + divideHeight);
        Canvas canvasTotal;
        Bitmap bitmapTotal;
        if (adapter != null && adapter.getItemCount() > 0) {
            int[] pdfPageHeights;
            int itemCount = adapter.getItemCount();
            int pageCount;
            // Ceiling division. For example, 45 items give 45 / 20 + 1 = 3 pages, while 40 items
            // give exactly 2.
            if (itemCount % PDF_PAGE_ITEM_COUNT == 0)
                pageCount = itemCount / PDF_PAGE_ITEM_COUNT;
            else
                pageCount = itemCount / PDF_PAGE_ITEM_COUNT + 1;
            pdfPageHeights = new int[pageCount];
            int pageIndex = 0;
            int totalHeight = 0;
            // 先计算每一页（每 PDF_PAGE_ITEM_COUNT 个 item）的高度
            for (int i = 0; i < itemCount; i++) {
                // A new holder is created and bound for each position instead of using the
                // on-screen views, so rows scrolled out of view are rendered too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                int itemType = adapter.getItemViewType(i);
                // An exact width and an unspecified height let each row take its natural height at
                // the list's width; layout is then needed before getHeight and draw return real
                // values.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Log.d(TAG, "document holder.itemView.getMeasuredWidth = " + holder.itemView.getMeasuredWidth() );
                Log.d(TAG, "document holder.itemView.getMeasuredHeight = " + holder.itemView.getMeasuredHeight() );
                Log.d(TAG, "document holder.itemView.currentType = " + itemType);
                // Each row adds its height plus one divider, since every row except the last is
                // later drawn with its divider below it.
                totalHeight += (holder.itemView.getHeight() + divideHeight);
                // With a single page, only the last row matters: its trailing divider is removed
                // because the last bitmap is drawn without one.
                if (pageCount == 1) {
                    if (i == itemCount - 1)
                        pdfPageHeights[0] = totalHeight - divideHeight;
                } else {
                    // When row i starts a new page (i = 20, 40, ...), the running total minus this
                    // row gives the previous page's height. For 45 items, page 0 holds rows 0 to
                    // 19 with all their dividers, and the total restarts with row 20.
                    if (i != 0 && i >= PDF_PAGE_ITEM_COUNT * (pageIndex + 1)) {
                        pdfPageHeights[pageIndex] = totalHeight -  (holder.itemView.getHeight() + divideHeight);
                        pageIndex++;
                        totalHeight = holder.itemView.getHeight() + divideHeight;
                    }
                    // The last page drops the final divider. With 45 items, page 2 holds rows 40
                    // to 44, so its height is the sum of those rows and four dividers.
                    if (i == itemCount - 1)
                        pdfPageHeights[pageIndex] = totalHeight - divideHeight;
                }
            }

            // Reset so the drawing pass switches pages at the same row indexes the first pass
            // used.
            pageIndex = 0;
            // 逐个 item 绘制成图片并写入 PDF
            for (int i = 0; i < itemCount; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                int itemType = adapter.getItemViewType(i);
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Log.d(TAG, "document holder.itemView.getMeasuredWidth = " + holder.itemView.getMeasuredWidth() );
                Log.d(TAG, "document holder.itemView.getMeasuredHeight = " + holder.itemView.getMeasuredHeight() );
                Log.d(TAG, "document holder.itemView.currentType = " + itemType);
                // Row bitmaps are row height plus divider, except the last, which is row height
                // only. This matches the page heights computed above, so each page is filled
                // exactly.
                int bitmapHeight = (i == itemCount - 1) ? holder.itemView.getMeasuredHeight(): (holder.itemView.getMeasuredHeight() + divideHeight);
                bitmapTotal = Bitmap.createBitmap(
                        recyclerView.getWidth(),
                        bitmapHeight,
                        Bitmap.Config.ARGB_8888);
                canvasTotal = new Canvas(bitmapTotal);
                canvasTotal.save();
                holder.itemView.draw(canvasTotal);
                canvasTotal.restore();
                if (i != itemCount - 1) {
                    // The divider fills the strip below the row, from the row's bottom to the
                    // bitmap's bottom edge.
                    divideDrawable.setBounds(0, holder.itemView.getMeasuredHeight(), bitmapTotal.getWidth(), bitmapTotal.getHeight());
                    divideDrawable.draw(canvasTotal);
                }

                // The file and its first page are created only here, sized to page 0, so the first
                // pass must finish before anything is drawn.
                if (i == 0)
                    createPdfSize(pathName, recyclerView.getWidth(), pdfPageHeights[0]);

                if (pageIndex < pageCount && i != 0) {
                    // The same boundary test as the first pass; setPdfPage sizes the next page to
                    // its precomputed height before that page's first row is added.
                    if (i >= PDF_PAGE_ITEM_COUNT * (pageIndex + 1)) {
                        pageIndex++;
                        setPdfPage(recyclerView.getWidth(), pdfPageHeights[pageIndex]);
                    }
                }
                addBitmapToPdf(bitmapTotal);
                // The bitmap is freed once addBitmapToPdf has encoded it to PNG bytes, and a new
                // one is made for the next row.
                bitmapTotal.recycle();
                if (i == itemCount - 1) {
                    // The document is closed 500 ms later on the view's thread, not at once, so
                    // callers must wait for onRecFinished before reading the file.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            document.close();
                            if(callBack != null)
                                callBack.onRecFinished();
                        }
                    }, 500);
                }
                Log.d(TAG, "document setPdfPage = " + holder.itemView.getHeight());
            }
        }

    }
    /**
     * Opens a new document on pathName whose first page is width by height points with zero
     * margins, so an image scaled to the page width fills it edge to edge.
     */
    public void createPdfSize(String pathName, float width, float height) throws IOException, DocumentException {
        Rectangle pageSize = new Rectangle(0, 0, width, height);
        document = new Document(pageSize, 0, 0, 0, 0);
        File file = new File(pathName);
        // The file is created up front if missing; the FileOutputStream below then writes into it
        // from the start.
        if (!file.exists()) {
            file.createNewFile();
        }
        PdfWriter.getInstance(document, new FileOutputStream(pathName));
        document.open();
    }
    /**
     * Does nothing if no document is open. Otherwise it sets the size for the following page and
     * then starts that page, so each page can have its own height.
     */
    public void setPdfPage(float width, float height) {
        if (document != null) {
            Rectangle pageSize = new Rectangle(0, 0, width, height);
            document.setPageSize(pageSize);
            document.newPage();
            Log.d(TAG, "document page size : width = " + width + "  height = " + height);
        }
    }

    /**
     * Scales the bitmap to the current page width and keeps its aspect ratio. For example, a 1080
     * by 200 bitmap on a 595-wide page gives k ≈ 0.551 and a height of about 110.2. In the list
     * export the page width equals the bitmap width, so k is 1.
     */
    public void addBitmapToPdf(Bitmap bitmap) throws DocumentException, IOException {
        float pdfWidth = document.getPageSize().getWidth();
        float k = pdfWidth/ bitmap.getWidth();
        float picHeight = bitmap.getHeight() * k;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is passed to iText as PNG bytes, which is lossless; Android ignores the
        // quality value for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Image image = Image.getInstance(out.toByteArray());
        image.scaleToFit(pdfWidth, picHeight);
        document.add(image);
        out.close();
    }

    /**
     * Opens an A4 document with 50-point left and right margins and 30-point top and bottom
     * margins; the chained add methods then fill it, and close ends it.
     */
    public PDFUtil(String path) throws IOException, DocumentException {
        document = new Document(PageSize.A4, 50, 50, 30, 30);
        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
    }


    /**
     * Safe to call repeatedly or before any document is opened, because it only closes an open
     * document.
     */
    public void close() {
        if (document != null && document.isOpen())
            document.close();
    }

    /**
     * Opens a new single-page document whose width is 595 points, the A4 width, and whose height
     * keeps the image's aspect ratio. It then adds the bitmap scaled to fill that page. It
     * replaces any current document and does not close it, so close must follow.
     */
    public PDFUtil addLongImgToPDF(String path, Bitmap bitmap, float imgWidth, float imgHeight) throws IOException, DocumentException {
        // For example, imgWidth 1080 and imgHeight 4000 give k ≈ 0.551 and a page height of about
        // 2203.7 points.
        float k = 595f / imgWidth;
        float height = imgHeight * k;
        Rectangle pageSize = new Rectangle( 0, 0,595f ,height);
        document = new Document(pageSize, 0, 0, 0, 0);
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
        float pdfWidth = document.getPageSize().getWidth();
        float picHeight = height;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Image image = Image.getInstance(out.toByteArray());
        image.scaleToFit(pdfWidth, picHeight);
        document.add(image);
        out.close();
        return this;
    }
    /*
    * 从path路径获取图片
    * */
    public PDFUtil addImageToPdfCenterH(String path,float width,float height) throws  IOException, DocumentException {
        // The image is loaded from the given path and centred. scaleToFit shrinks it to fit within
        // width by height and keeps its proportions.
        Image image=Image.getInstance(path);
        image.setAlignment(Image.MIDDLE);
        image.scaleToFit(width, height);
        document.add(image);
        return this;
    }

    public PDFUtil addPngToPdf(InputStream stream) throws DocumentException, IOException {
        // The PNG stream is decoded directly and added centred at its own size, without scaling.
        Image image = PngImage.getImage(stream);
        image.setAlignment(Image.MIDDLE);
        document.add(image);
        return this;
    }

    /**
     * Adds the text as one paragraph in the given font, flowing within the document margins.
     */
    public PDFUtil addTextToPdf(String content, Font font) throws DocumentException {
        Paragraph paragraph = new Paragraph(content, font);
        paragraph.setAlignment(Element.ALIGN_BASELINE);
        document.add(paragraph);
        return this;
    }


    /**
     * Writes one borderless row with two equal columns: content on the left and value on the
     * right, both in the same font. Any DocumentException raised while building or adding the
     * table is printed, and the builder is returned.
     */
    public PDFUtil addTableToPdf(String content, String value, Font font) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            // The widths are relative, so 0.5 and 0.5 split the full page width in half.
            table.setWidths(new float[]{0.5f, 0.5f});
            table.getDefaultCell().setBorderWidth(0);

            Paragraph phrase = new Paragraph(content, font);
            PdfPCell cell = new PdfPCell(phrase);
            cell.setMinimumHeight(0);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);

            Paragraph phrase2 = new Paragraph(value, font);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setMinimumHeight(0);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2);

            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }
    /**
     * Writes a two-column row where each cell shows a label in the bold 11-point CJK font followed
     * directly by its value in the given font, so two label and value pairs share one line.
     */
    public PDFUtil addDifferentToPdf(String content, String value,String content2, String value2, Font font) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{0.5f, 0.5f});
            table.getDefaultCell().setBorderWidth(0);

            Paragraph pharaph=new Paragraph();
             Chunk str1AsChunk = new Chunk(content, getChineseTiltleFont(11));
             Chunk str2AsChunk = new Chunk(value,font);
            pharaph.add(str1AsChunk);
            pharaph.add(str2AsChunk);

            PdfPCell cell = new PdfPCell(pharaph);
            cell.setMinimumHeight(0);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);

            Paragraph pharaph2=new Paragraph();
            Chunk str3AsChunk = new Chunk(content2, getChineseTiltleFont(11));
            Chunk str4AsChunk = new Chunk(value2,font);
            pharaph2.add(str3AsChunk);
            pharaph2.add(str4AsChunk);

            PdfPCell cell2 = new PdfPCell(pharaph2);
            cell2.setMinimumHeight(0);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2);

            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes a fixed 40-point row with columns at 60% and 40%. An odd index shades both cells
     * light grey, so consecutive indexes give alternating striped rows.
     */
    public PDFUtil addColorToPdf(String leftContent, String rightContent, int index, Font font) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{0.6f, 0.4f});
            table.getDefaultCell().setBorderWidth(0);

            Paragraph phrase = new Paragraph(leftContent, font);
            PdfPCell cell = new PdfPCell(phrase);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setFixedHeight(40);
            // Odd indexes are shaded: 3 and -3 give a nonzero remainder and are shaded, while 4 is
            // not.
            if ((index % 2 != 0)) {
                cell.setBackgroundColor(new BaseColor(235, 235, 235));
            }
            table.addCell(cell);

            Paragraph phrase2 = new Paragraph(rightContent, font);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setFixedHeight(40);
            if ((index % 2 != 0)) {
                cell2.setBackgroundColor(new BaseColor(235, 235, 235));
            }
            table.addCell(cell2);
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes one striped 40-point row with as many equal columns as strings, using at least one
     * column.
     */
    public PDFUtil addColorToPdf(int index, Font font, String... content) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(Math.max(content.length, 1));
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            float[] values = new float[content.length];
            for (int i = 0; i < content.length; i++) {
                // Integer division comes first. With 3 strings, 100 / 3 = 33 becomes 0.33 per
                // column. The widths are relative, so all columns are still equal.
                values[i] = (float) (100 / content.length) / 100;
            }
            table.setWidths(values);
            table.getDefaultCell().setBorderWidth(0);


            for (int i = 0; i < content.length; i++) {
                Paragraph phrase = new Paragraph(content[i], font);
                PdfPCell cell = new PdfPCell(phrase);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setFixedHeight(40);
                if ((index % 2 != 0)) {
                    cell.setBackgroundColor(new BaseColor(235, 235, 235));
                }
                table.addCell(cell);
            }
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }
    /**
     * The same striped 40-point row as addColorToPdf, but with equal 50% and 50% columns.
     */
    public PDFUtil addColor1ToPdf(String leftContent, String rightContent, int index, Font font) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(2);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{0.5f, 0.5f});
            table.getDefaultCell().setBorderWidth(0);

            Paragraph phrase = new Paragraph(leftContent, font);
            PdfPCell cell = new PdfPCell(phrase);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setFixedHeight(40);
            if ((index % 2 != 0)) {
                cell.setBackgroundColor(new BaseColor(235, 235, 235));
            }
            table.addCell(cell);

            Paragraph phrase2 = new Paragraph(rightContent, font);
            PdfPCell cell2 = new PdfPCell(phrase2);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setFixedHeight(40);

            if ((index % 2 != 0)) {
                cell2.setBackgroundColor(new BaseColor(235, 235, 235));
            }
            table.addCell(cell2);
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes a single full-width borderless cell at least 50 points tall that holds leftContent;
     * the cell sets its own border and alignment.
     */
    public PDFUtil addEmptyToPdf(String leftContent, String rightContent, Font font) throws DocumentException {
        try {
            PdfPTable table = new PdfPTable(1);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            table.setWidths(new int[]{1});
            table.getDefaultCell().setBorderWidth(50);

            Paragraph phrase = new Paragraph(leftContent, font);
            PdfPCell cell = new PdfPCell(phrase);
            cell.setMinimumHeight(50);
            cell.setBorder(Rectangle.NO_BORDER);
            cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);

            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds the page header: a three-column row at 30%, 40% and 30% with a resource image fit
     * within 150 by 25, the title in bold 14-point CJK type centred, and the launcher icon fit
     * within 30 by 30 at the right. A thin light grey rule is drawn below it. The table is added
     * only after all three cells are built, so a failure while loading an image adds nothing.
     */
    public PDFUtil addTitleToPdf(String rightContent,String title) {
        try {
            PdfPTable table = new PdfPTable(3);
            table.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.setWidthPercentage(100);
            table.setWidths(new float[]{0.3f, 0.4f,0.3f});
            table.getDefaultCell().setBorderWidth(0);
            Image dorritroPng=Image.getInstance(getBitmap2Bytes(R.mipmap.company_logo));
            dorritroPng.scaleToFit(150, 25);
            dorritroPng.setAlignment(Image.RIGHT);
            PdfPCell companyLogoCell = new PdfPCell(dorritroPng);
            companyLogoCell.setMinimumHeight(30);
            companyLogoCell.setBorder(Rectangle.NO_BORDER);
            companyLogoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            companyLogoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(companyLogoCell);

            Paragraph reportNamePara = new Paragraph(title, getChineseTiltleFont(14));
            PdfPCell reportNameCell = new PdfPCell(reportNamePara);
            reportNameCell.setMinimumHeight(30);
            reportNameCell.setBorder(Rectangle.NO_BORDER);
            reportNameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(reportNameCell);

            Image logoPng = Image.getInstance(getBitmap2Bytes(R.mipmap.ic_launcher));
            logoPng.scaleToFit(30, 30);
            logoPng.setAlignment(Image.RIGHT);
            PdfPCell logoCell = new PdfPCell(logoPng);
            logoCell.setMinimumHeight(30);
            logoCell.setBorder(Rectangle.NO_BORDER);
            logoCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            logoCell.setHorizontalAlignment(Element.ALIGN_RIGHT);

            table.addCell(logoCell);
            document.add(table);

            // A 1-point line across 100% of the width separates the header from the body.
            LineSeparator beforeTitleLine = new LineSeparator(1, 100, BaseColor.LIGHT_GRAY, Element.ALIGN_CENTER, 0);
            document.add(beforeTitleLine);
            return this;
        } catch (DocumentException e) {
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        return this;
    }
  /**
   * Decodes a drawable resource through the application context and re-encodes it as PNG, giving
   * bytes iText can load as an Image.
   */
  public byte[] getBitmap2Bytes(int res) {
      Bitmap bitmap = BitmapFactory.decodeResource(ArtiApp.mContext.getResources(), res);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      byte[] bitmapBytes = baos.toByteArray();
      return  bitmapBytes;
  }

    /**
     * Adds the header with this string as the centred title; the fixed first argument does not
     * appear in the output.
     */
    public PDFUtil addTitleToPdf(String rightContent) {
        return addTitleToPdf("EXAMPLECO",rightContent);
    }



    /**
     * 设置PDF文档中的中文字体
     */
    public Font setChineseFont() {

        // Regular CJK body font at the default size of 12.
        return setChineseFont(12);
    }

    /**
     * 设置PDF文档中的中文字体
     */
    public Font setChineseFont(int fontSize) {
        // Uses the STSong-Light font with the UniGB-UCS2-H encoding so Chinese text renders. If
        // creating the font fails, the error is printed and null is returned.
        BaseFont baseFont = null;
        Font fontSong08 = null;
        try {
            baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            //字号
            fontSong08 = new Font(baseFont, fontSize, Font.NORMAL);
        } catch (DocumentException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fontSong08;
    }

    /**
     * The bold form of setChineseFont; it serves header titles at 14 and the table labels in
     * addDifferentToPdf at 11, and it returns null on failure.
     */
    public Font getChineseTiltleFont(int fontSize) {
        BaseFont baseFont = null;
        Font fontSong08 = null;
        try {
            baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            //字号
            fontSong08 = new Font(baseFont, fontSize, Font.BOLD);
        } catch (DocumentException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fontSong08;
    }


}
