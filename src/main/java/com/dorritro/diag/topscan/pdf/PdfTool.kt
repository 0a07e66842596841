/*
 * Renders every item of a RecyclerView's adapter into a multi-page PdfDocument on one background
 * thread, then writes it to a file and reports progress and the result on the main thread.
 * convertRecyclerViewAsync queues the job, and generatePdfInternal binds each item into a fresh,
 * detached view holder and measures it at the page width. It then draws the item onto the current
 * page through clipped slices, opening new pages when the remaining height runs out. Each finished
 * page gets a scaled footer bitmap and a centred page number. The footer bitmap is cached in a
 * field shared by all jobs, and initConfig must set footerRes before any footer is decoded.
 */
package com.dorritro.diag.topscan.pdf

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.Layout
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.math.min

class PdfTool {

    /**
     * A single thread runs the jobs one at a time, in the order they were submitted, so jobs never
     * touch footerBitmap or the page state concurrently.
     */
    private val pdfWriteExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "PdfWriteExecutor").apply {
            priority = Thread.MAX_PRIORITY
        }
    }
    /**
     * Lazily decoded footer, scaled to the page width. It is recycled and cleared at the end of
     * every conversion, so the next job decodes it again.
     */
    private var footerBitmap: Bitmap? = null
    private var footerRes = 0
    private val mainHandler = Handler(Looper.getMainLooper())

    interface PdfConversionCallback {
        fun onProgress(progress: Int)
        fun onComplete(output: File?)
        fun onError(e: Exception)
    }

    fun convertRecyclerViewAsync(
        context: Context,
        recyclerView: RecyclerView,
        outputFile: File,
        atomicViewTypes: Set<Int> = emptySet(),
        callback: PdfConversionCallback
    ) {
        // The queued job holds only a weak reference. If the RecyclerView is collected before the
        // job runs, generatePdfInternal returns null and onComplete receives null.
        val wrapperRecyclerView = WeakReference(recyclerView)
        val appContext = ArtiApp.getContext()

        pdfWriteExecutor.execute {
            Log.e("PdfTool", "before writeTo priority=${Process.getThreadPriority(Process.myTid())}")
            val start = SystemClock.elapsedRealtime()
            var file: File? = null
            var error: Exception? = null

            try {
                // Progress values are posted to the main handler ahead of the result post, so the
                // main looper delivers all progress calls before onError or onComplete.
                file = generatePdfInternal(appContext, wrapperRecyclerView, outputFile, atomicViewTypes) { progress ->
                    mainHandler.post {
                        callback.onProgress(progress)
                    }
                }
            } catch (e: Exception) {
                error = e
            }

            val total = SystemClock.elapsedRealtime() - start
            Log.e("PdfTool", "PDF 总耗时=${total}ms")

            // 主线程回调结果
            mainHandler.post {
                // Exactly one of onError or onComplete is called per job. Any Exception thrown
                // while generating, including IOException from writing, becomes onError.
                if (error != null) {
                    callback.onError(error)
                } else {
                    callback.onComplete(file)
                }
            }

            Log.e("PdfTool", "after writeTo priority=${Process.getThreadPriority(Process.myTid())}")
        }
    }

    /**
     * 生成页码
     */
    private fun drawPageNumber(
        context: Context,
        resources: Resources,
        canvas: Canvas, paint: Paint,
        pageNumber: Int, pageWidth: Int,
        pageHeight: Int
    ) {
        // The footer is as wide as the page, so x works out to 0 and the bitmap sits flush with
        // the bottom edge.
        val footerBitmap = getFooterBitmap(pageWidth)
        canvas.drawBitmap(
            footerBitmap,
            pageWidth.toFloat() - footerBitmap.width,
            pageHeight.toFloat() - footerBitmap.height, null
        )
        val textX = pageWidth / 2f
        // With textAlign CENTER, the text is centred horizontally, and its baseline sits halfway
        // up the footer. For example, with a footer 100 high on a 1780 page, the baseline is at
        // 1730.
        val textY = pageHeight - footerBitmap.height / 2f

        try {

            Log.w(
                "123",
                "footerBitmap w: " + footerBitmap.width + ", h: " + footerBitmap.height
            )

            // Any exception from formatting or drawing the page number is swallowed, so the page
            // is still finished without the number.
            canvas.drawText(
                ArtiApp.getContext().getString(R.string.pages_no, pageNumber),
                textX,
                textY,
                paint
            )

        } catch (ex: Exception) {

        }

    }

    private fun createPageNumberPaint(resources: Resources): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            // Dividing by the screen density before applyDimension scales by it cancels out the
            // density. At density 2.75 and font scale 1, 26 / 2.75 × 2.75 gives 26 px on every
            // device.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                PAGE_NUMBER_TEXT_SIZE_SP / ScreenUtils.getScreenDensity(),
                resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
        }
    }

   /**
     * 布局适配
     */
    private fun measureAndLayout(view: View, pageWidth: Int) {
        // The width is exact and the height unspecified, so the view reports its full content
        // height and is laid out from the origin to that height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, pageWidth, view.measuredHeight)
    }

    @Throws(IOException::class)
    private fun generatePdfInternal(
        context: Context,
        recyclerViewRef: WeakReference<RecyclerView>,
        outputFile: File,
        atomicViewTypes: Set<Int>,
        onProgress: (Int) -> Unit
    ): File? {
        val document = PdfDocument()
        var currentPage: PdfDocument.Page? = null
        var pageNumber = 1
        var currentY = 0
        var pageOpened = false

        try {
            // Returns null, with nothing written, when the RecyclerView is gone or its adapter is
            // missing or not castable. The finally block still closes the document.
            val rv = recyclerViewRef.get() ?: return null
            @Suppress("UNCHECKED_CAST")
            val adapter = rv.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null

            val resources = ArtiApp.getContext().resources
            val paint = createPageNumberPaint(resources)
            // The height usable for content on each page. For example, a 2514×200 footer scales to
            // 1257×100, which leaves 1680.
            val maxHeight = PAGE_HEIGHT - getFooterBitmap(PAGE_WIDTH_DP).height

            fun startNewPage() {
                currentPage = document.startPage(
                    PdfDocument.PageInfo.Builder(PAGE_WIDTH_DP, PAGE_HEIGHT, pageNumber).create()
                )
                pageOpened = true
                currentY = 0
            }

            // This does not clear currentPage, so the pageOpened flag is what stops the finally
            // block from finishing the same page twice.
            fun finishCurrentPage() {
                currentPage?.let {
                    it.canvas.apply {
                        drawPageNumber(
                            context,
                            resources,
                            this,
                            paint,
                            pageNumber,
                            PAGE_WIDTH_DP,
                            PAGE_HEIGHT
                        )
                    }
                    document.finishPage(it)
                    pageOpened = false
                }
            }

            fun nextPage() {
                finishCurrentPage()
                pageNumber++
                startNewPage()
            }

            // The clip limits drawing to the band [currentY, currentY + height] on the page. The
            // translate moves the view's y = start onto currentY, so only rows start until start +
            // height of the view appear.
            fun drawSlice(view: View, start: Int, height: Int) {
                currentPage?.canvas?.apply {
                    val save = save()
                    try {
                        clipRect(0f, currentY.toFloat(), PAGE_WIDTH_DP.toFloat(), (currentY + height).toFloat())
                        translate(0f, (currentY - start).toFloat())
                        view.draw(this)
                    } finally {
                        restoreToCount(save)
                    }
                }
            }

            // Splits the view range [start, end) across as many pages as needed. For example, with
            // maxHeight 1680, currentY 1500 and a range 0..400, 180 is drawn here, a new page
            // opens, and the other 220 goes at the top, leaving currentY at 220.
            fun drawBlock(maxHeight: Int, view: View, start: Int, end: Int) {
                // 剩余高度画不完，换页继续
                var remaining = start
                while (remaining < end) {
                    val availableHeight = maxHeight - currentY

                    // This is reached when an earlier item filled the page exactly. The loop then
                    // opens a page before drawing anything.
                    if (availableHeight <= 0) {
                        nextPage()
                        continue
                    }

                    val sliceHeight = min(end - remaining, availableHeight)

                    drawSlice(view, remaining, sliceHeight)

                    remaining += sliceHeight
                    currentY += sliceHeight

                    // A new page opens only when content is still left, so a block that ends
                    // exactly at the bottom leaves the page full for the next item to handle.
                    if (currentY >= maxHeight && remaining < end) {
                        nextPage()
                    }
                }
            }
            // 关键坐标，根据坐标切割页面与方块
            fun drawByCutPoints(maxHeight: Int, view: View, cutPoints: List<Int>) {

                for (k in 0 until cutPoints.size - 1) {
                    val currentRemaining = cutPoints[k]
                    val nextRemaining = cutPoints[k + 1]
                    val blockHeight = nextRemaining - currentRemaining

                    // A zero or negative gap between points draws nothing.
                    if (blockHeight <= 0) continue

                    // 容不下就换页
                    if (currentY > 0 && blockHeight > maxHeight - currentY) {
                        nextPage()
                    }

                    drawBlock(maxHeight, view, currentRemaining, nextRemaining)
                }
            }

            // 初始化第一页
            startNewPage()

            // A new holder is created and bound for every position, with no recycling. This yields
            // full heights even for items the RecyclerView never laid out.
            val itemCount = adapter.itemCount

            for (position in 0 until itemCount) {

                if (position % BATCH_SIZE == 0) {
                    System.gc()

                }
                val viewType = adapter.getItemViewType(position)
                val isAtom = atomicViewTypes.contains(viewType)

                val holder = adapter.createViewHolder(rv, viewType)
                adapter.onBindViewHolder(holder, position)
                //初始化
                measureAndLayout(holder.itemView, PAGE_WIDTH_DP)

                // For atomic view types, images are fetched synchronously so the second measure
                // includes their real heights.
                if (isAtom) {
                    // 同步加载图片后重新测量
                    preloadImages(holder.itemView, PAGE_WIDTH_DP)
                    measureAndLayout(holder.itemView, PAGE_WIDTH_DP)
                }

                val itemHeight = holder.itemView.measuredHeight
                // Items that measure to zero height are skipped and do not trigger a progress
                // report.
                if (itemHeight <= 0) continue

                if (isAtom) {
                    val cutPoints = ArrayList<Int>()
                    collectImageTops(holder.itemView, 0, cutPoints)
                    // Cutting at each image's top starts every image at a block boundary, so an
                    // image is moved to the next page rather than split, unless it alone exceeds a
                    // page.
                    val allPoints = (listOf(0) + cutPoints.sorted() + listOf(itemHeight)).distinct().sorted()
                    drawByCutPoints(maxHeight, holder.itemView, allPoints)
                } else {
                    if (itemHeight <= maxHeight) {
                        // An item that fits on a page but not in the remaining space starts a new
                        // page, unless the current page is still empty.
                        if (currentY > 0 && itemHeight > maxHeight - currentY) {
                            nextPage()
                        }
                        drawSlice(holder.itemView, 0, itemHeight)
                        currentY += itemHeight
                    } else {
                        val cutPoints = ArrayList<Int>()
                        // Items taller than a page are cut at text line bottoms, so page breaks
                        // fall between lines rather than through them.
                        collectTextLineCutPoints(holder.itemView, 0, cutPoints)
                        val allPoints = (listOf(0) + cutPoints.sorted() + listOf(itemHeight)).distinct().sorted()

                        //  分块绘制
                        drawByCutPoints(maxHeight, holder.itemView, allPoints)
                    }
                }

                // 进度更新频率降低（每5项更新一次）
                if (position % 5 == 0) {
                    // This is reported at positions 0, 5, 10 and so on, as a percentage of
                    // itemCount. For example, position 20 of 23 gives 2000 / 23 = 86.
                    val progress = position * 100 / itemCount
                    onProgress(progress)
                }
            }

            // 完成最后一页
            finishCurrentPage()

            // 资源清理
            footerBitmap?.recycle()
            footerBitmap = null
            System.gc()

            // 写入文件（必须在close前完成）
            val writeStart = SystemClock.elapsedRealtime()
            // This raises the priority of the executor thread. Nothing shown lowers it again, so
            // later jobs on the same thread start at this priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY)
            outputFile.outputStream().use { stream ->
                document.writeTo(stream)
            }
            val writeCost = SystemClock.elapsedRealtime() - writeStart
            Log.e("PdfTool", "writeTo耗时=${writeCost}ms")

            return outputFile

        } finally {
            // Reached with a page still open only when an exception was thrown mid-item. The page
            // is finished so that close runs on a consistent document.
            if (pageOpened) {
                try {
                    currentPage?.let { document.finishPage(it) }
                } catch (e: Exception) {
                }
            }
            document.close()
            footerBitmap?.recycle()
            footerBitmap = null
        }
    }

    private fun getFooterBitmap(pageWidth: Int): Bitmap {
        if (footerBitmap == null) {
            val options = BitmapFactory.Options().apply {
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            val rawBitmap = BitmapFactory.decodeResource(
                ArtiApp.getContext().resources, footerRes, options
            )

            // The height is scaled in proportion to the width, using integer division. For
            // example, 2514×200 at width 1257 gives 1257×100.
            val scaledHeight = rawBitmap.height * pageWidth / rawBitmap.width
            footerBitmap = Bitmap.createScaledBitmap(rawBitmap, pageWidth, scaledHeight, true)
            rawBitmap.recycle()
        }
        return footerBitmap!!
    }

    // 图片同步加载，对齐每项item的高度
    private fun preloadImages(view: View, pageWidth: Int) {
        val imageViews = mutableListOf<ImageView>()
        collectEmptyImageViews(view, imageViews)

        // Only ImageViews whose tag is a URL string are loaded. The height passed to Glide is the
        // measured height when positive, otherwise -1.
        val futures = imageViews.mapNotNull { imageView ->
            (imageView.tag as? String)?.let { url ->
                imageView to Glide.with(ArtiApp.getContext())
                    .asBitmap()
                    .load(url)
                    .submit(pageWidth, if (imageView.measuredHeight > 0) imageView.measuredHeight else -1)
            }
        }

        futures.forEach { (view, future) ->
            try {
                // future.get() blocks the executor thread until Glide finishes. A failed load is
                // logged and leaves that view as it was.
                future.get()?.let { bitmap ->
                    view.visibility = View.VISIBLE
                    view.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                Log.e("PdfTool", "图片加载失败", e)
            }
        }
    }

    private fun collectTextLineCutPoints(
        root: View,
        baseOffsetY: Int,
        out: MutableList<Int>
    ) {
        if (root is TextView) {
            if (root.visibility == View.GONE) return
            // A TextView without a layout yet contributes no points.
            val layout: Layout = root.layout ?: return
            val padding = root.paddingTop

            for (i in 0 until layout.lineCount) {
                val lineBottom = layout.getLineBottom(i)
                // Points are offsets from the item's top: the parent offsets accumulated through
                // child.top, plus the TextView's top padding and the bottom of the line.
                out.add(baseOffsetY + padding + lineBottom)
            }
            return
        }

        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                val child = root.getChildAt(i)
                if (child.visibility == View.GONE) continue
                // GONE children are skipped, and each child's offset is its parent's offset plus
                // its own top.
                collectTextLineCutPoints(child, baseOffsetY + child.top, out)
            }
        }
    }

    private fun collectEmptyImageViews(view: View, out: MutableList<ImageView>) {
        if (view is ImageView) {
            val url = view.tag as? String
            // A view is collected only when it has a non-empty string tag and no drawable yet.
            // Visibility is not checked here, and preloadImages makes loaded views VISIBLE.
            if (!TextUtils.isEmpty(url) && view.drawable == null) {
                out.add(view)
            }
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collectEmptyImageViews(view.getChildAt(i), out)
            }
        }
    }

    private fun collectImageTops(
        view: View,
        baseOffsetY: Int,
        out: MutableList<Int>
    ) {
        if (view is ImageView) {
            if (view.visibility == View.GONE) return

            // Only the top of each visible ImageView is recorded; nested views inside an ImageView
            // are not visited.
            out.add(baseOffsetY)
            return
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.visibility == View.GONE) continue

                collectImageTops(
                    child,
                    baseOffsetY + child.top,
                    out
                )
            }
        }
    }

    /**
     * Pre-decodes the footer ahead of a conversion. Because each conversion recycles it
     * afterwards, this affects only the next job.
     */
    fun initBitmap() {
        getFooterBitmap(PAGE_WIDTH_DP)
    }

    /**
     * This must be called before initBitmap or any conversion, since getFooterBitmap decodes
     * footerRes.
     */
    fun initConfig(footerRes: Int) {
        this.footerRes = footerRes
    }

    companion object {
        /**
         * The page width in the PDF page info, the width at which items are measured, and the
         * width the footer is scaled to.
         */
        private const val PAGE_WIDTH_DP = 1257
        private const val PAGE_HEIGHT = 1780
        /**
         * Every BATCH_SIZE items, starting at position 0, the loop requests a garbage collection.
         */
        private const val BATCH_SIZE = 50
        private const val PAGE_NUMBER_TEXT_SIZE_SP = 26
        private const val FOOTER_MARGIN_DP = 20
        private const val DP_UNIT = 0.473f
    }
}
