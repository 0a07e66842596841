/*
 * Connects a press-to-talk control to Android's SpeechRecognizer. startListening creates the
 * recognizer on first use and starts a free-form session; stopListening either ends the session so
 * a result arrives, or cancels it. Results and errors reach the two optional callbacks through the
 * shared RecognitionListener. The cancelled flag, set by the last start or stop call, decides
 * whether they are delivered. The recognizer is reused across sessions and destroyed together with
 * the activity.
 */
package com.dorritro.ai.assistant.util

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 语音识别：按住说话时开始识别，松开时结束并回调识别文本（空串表示没有识别出内容）。
 * 使用系统的 SpeechRecognizer；设备没有识别服务时，结束录音即回调错误。
 */
class SpeechRecognizerHelper(private val activity: ComponentActivity) {

    /**
     * Both callbacks are optional; with none set, results and errors are dropped.
     */
    private var onResult: ((String) -> Unit)? = null
    private var onError: ((isNetError: Boolean) -> Unit)? = null
    private var recognizer: SpeechRecognizer? = null
    /**
     * Set by stopListening(true) and cleared by startListening, so results and errors that arrive
     * after a cancel are ignored.
     */
    private var cancelled = false

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Frees the recognizer when the activity is destroyed and clears the field, so no
                // later call reaches a destroyed instance.
                recognizer?.destroy()
                recognizer = null
            }
        })
    }

    fun setOnResultListener(listener: (String) -> Unit) {
        onResult = listener
    }

    fun setOnErrorListener(listener: (isNetError: Boolean) -> Unit) {
        onError = listener
    }

    internal fun startListening() {
        cancelled = false
        // Created only once, and only when the device has a recognition service. Otherwise
        // recognizer stays null and the session silently does nothing until stopListening.
        if (recognizer == null && SpeechRecognizer.isRecognitionAvailable(activity)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(activity).apply { setRecognitionListener(listener) }
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        recognizer?.startListening(intent)
    }

    /**
     * @param isCancel true 时丢弃本次语音，不回调结果
     */
    internal fun stopListening(isCancel: Boolean) {
        // Set before calling the recognizer, so any callback fired during cancel already sees the
        // new value.
        cancelled = isCancel
        val r = recognizer
        if (isCancel) {
            r?.cancel()
        } else if (r == null) {
            // With no recognizer the session never started, so the release is reported as a
            // non-network error.
            onError?.invoke(false)
        } else {
            r.stopListening()
        }
    }

    private val listener = object : RecognitionListener {
        override fun onResults(results: Bundle?) {
            if (cancelled) return
            // A missing bundle or an empty list becomes an empty string, the same as no speech.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: ""
            onResult?.invoke(text)
        }

        override fun onError(error: Int) {
            // Codes other than no-match and speech timeout go to onError, whose flag is true only
            // for network and network-timeout errors.
            if (cancelled) return
            when (error) {
                // 没有听到或没有匹配的内容按空结果处理
                SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> onResult?.invoke("")
                else -> onError?.invoke(error == SpeechRecognizer.ERROR_NETWORK || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT)
            }
        }

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
}
