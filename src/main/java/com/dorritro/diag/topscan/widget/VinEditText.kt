/*
 * A text field that replaces the system paste with its own: the clipboard text is trimmed, has its
 * spaces removed, is upper-cased and replaces the whole field, with the cursor placed at its end.
 */
package com.dorritro.diag.topscan.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText

class VinEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * Returning true for paste skips the default paste, which would insert at the cursor; every
     * other menu action goes to the superclass.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            paste()
            return true
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Pastes the clipboard text trimmed, without spaces and in upper case.
     */
    private fun paste() {

        try {
            val clipServer = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // If the clipboard has no text, the paste does nothing.
            if (clipServer.text != null) {
                val clipData = clipServer.text
                // Example: " 1hg cm8 " is trimmed to "1hg cm8", and then becomes "1hgcm8" and
                // "1HGCM8".
                val clipString = clipData.trim().toString().replace(" ", "")
                val upperString = clipString.uppercase() //转换为大写
                this.setText(upperString)
                this.setSelection(clipString.length)
            }
        } catch (e: Exception) {
            // Errors are logged as warnings and not rethrown.
            Log.w("123", "拦截粘贴事件异常: ${e.message}")
        }

    }

}
