/*
 * Wraps ML Kit text and barcode recognition in blocking calls. Each public analysis method starts
 * a recognizer, waits on a latch until the task completes, and then flattens the result into a
 * list of strings. The shared volatile isAnalysis flag turns away a request while another is in
 * progress; that request gets an empty list. Task listeners are delivered on the main thread by
 * default, so these methods must be called from a background thread. getVin then picks a VIN from
 * such a list through VinTool.
 */
package com.dorritro.ocr

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.dorritro.ocr.bean.OCRConfigBean
import com.dorritro.ocr.tool.OCRLog
import com.dorritro.ocr.tool.VinTool
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.JvmStatic

object OCRApp {

    const val TAG = "ocr_log"

    @JvmStatic
    var logCall: ((Int, String, String, Boolean) -> Unit)? = null

    /** 是否正在识别, 识别过程中不再接收其它识别请求 */
    @Volatile
    var isAnalysis = false

    /** 配置 */
    @JvmStatic
    var orcConfig: OCRConfigBean = OCRConfigBean()
        /**
         * Only init can replace the configuration from outside.
         */
        private set

    /**
     * 做一些初始化
     */
    @JvmStatic
    fun init(bean: OCRConfigBean) {
        this.orcConfig = bean
    }

    /**
     * 识别图片内容
     */
    @JvmStatic
    fun analysis(bitmap: Bitmap): ArrayList<String> {
        val text = analysisText(bitmap, 1)
        return resultText(text)
    }

    /**
     * 识别中文
     */
    @JvmStatic
    fun analysisDoc(bitmap: Bitmap): ArrayList<String> {
        val text = analysisText(bitmap, 2)
        return resultText(text)
    }

    @JvmStatic
    fun analysisBarcode(bitmap: Bitmap): ArrayList<String> {
        val barcodeList = analysisBarcodeScanning(bitmap)
        return resultBarcode(barcodeList)
    }

    /**
     * 识别.
     * @param type 1-拉丁,2-中文.
     */
    private fun analysisText(bitmap: Bitmap, type: Int): Text? {
        // A busy call returns null, and resultText turns that into an empty list. The caller
        // cannot tell that result apart from an image with no text.
        if (isAnalysis) return null
        isAnalysis = true

        var text: Text? = null
        val downLatch = CountDownLatch(1)
        //拉丁
        val recognizer = if(type==1)TextRecognition.getClient(TextRecognizerOptions.Builder().build())
        else TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())//中文
        OCRLog.printI(TAG,"开始识别")
        // Rotation 0 means the bitmap is taken as upright.
        val result = recognizer.process(bitmap,0)
        result.addOnSuccessListener {
            text = it
        }
        result.addOnFailureListener {
            OCRLog.d(TAG,"识别失败: $it")
        }
        // 最后注册, 保证结果写入后才释放等待
        result.addOnCompleteListener {
            OCRLog.printI(TAG,"结束识别")
            downLatch.countDown()
            // The flag is cleared whether the task succeeded or failed, so a failure does not
            // block later requests.
            isAnalysis = false
        }

        //获取数据
        downLatch.await()
        // A new client is created for every call and is closed here, after the result has been
        // collected.
        recognizer.close()
        return text
    }

    /**
     * 识别条形码
     */
    private fun analysisBarcodeScanning(bitmap: Bitmap): List<Barcode>? {
        if (isAnalysis) return null
        isAnalysis = true
        var barcodeList: List<Barcode>? = null
        val downLatch = CountDownLatch(1)
        // Only QR and Aztec codes are searched for. Other symbologies are never reported.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC
            )
            .enableAllPotentialBarcodes()
            .build()
        val recognizer = BarcodeScanning.getClient(options)
        OCRLog.printI(TAG,"开始识别")
        val result = recognizer.process(bitmap,0)
        result.addOnSuccessListener {
            barcodeList = it
        }
        result.addOnFailureListener {
            OCRLog.d(TAG,"识别失败: $it")
        }
        // 最后注册, 保证结果写入后才释放等待
        result.addOnCompleteListener {
            OCRLog.printI(TAG,"结束识别")
            downLatch.countDown()
            isAnalysis = false
        }

        //获取数据
        downLatch.await()
        recognizer.close()
        return barcodeList
    }

    /**
     * 获取结果
     */
    private fun resultText(result: Text?) : ArrayList<String> {
        val strList = arrayListOf<String>()
        if (result == null) return strList
        // Results are flattened down to elements, so a line reading "ABC 123" adds two entries, in
        // block, line and element order.
        for (block in result.textBlocks) {
            for (lin in block.lines) {
                for (ele in lin.elements) {
                    try {
                        strList.add(ele.text)
                    } catch (e: Exception) {
                        continue
                    }
                }
            }
        }
        return strList
    }

    private fun resultBarcode(result: List<Barcode>?) : ArrayList<String> {
        val strList = arrayListOf<String>()
        if (result == null) return strList
        for (barcode in result) {
            // Only URL and plain-text barcodes are kept. Other value types, and blank values, are
            // dropped without notice.
            when(barcode.valueType) {
                Barcode.TYPE_URL -> {
                    try {
                        // If the URL payload is missing, the `!!` throws, the catch swallows it,
                        // and that barcode is skipped.
                        val bookmark = barcode.url!!
                        val str = bookmark.url ?: ""
                        if(str.isNotBlank()) strList.add(str)
                    } catch (e: Exception) {
                    }
                }

                Barcode.TYPE_TEXT -> {
                    try {
                        val bookmark = barcode.rawValue ?: ""
                        if(bookmark.isNotBlank()) strList.add(bookmark)
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return strList
    }

    /** 是否验证核对VIN位 */
    @Volatile
    var isVinValid = true

    @JvmStatic
    fun getVin(strList : ArrayList<String>): String {
        var vin = ""
        // With checking on, strings are tried in list order and the first non-blank match wins.
        // With checking off, the whole list is handed to VinTool at once.
        if (isVinValid) {
            //从列表中找到一个符合VIN规则的字符串即可
            for (str in strList) {
                vin = VinTool.finVin(str)
                if (vin.isNotBlank()) {
                    break
                }
            }
        } else {
            vin = VinTool.finVinNoCheckList(strList)
        }
        // An English locale keeps upper-casing free of locale rules such as Turkish dotted i. An
        // empty result stays empty.
        return vin.uppercase(Locale.ENGLISH)
    }
}
