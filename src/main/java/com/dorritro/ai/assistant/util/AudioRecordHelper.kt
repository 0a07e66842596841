/*
 * Records mono 16-bit PCM from the microphone at 44100 Hz on an IO coroutine tied to the
 * activity's lifecycleScope, and hands each filled buffer to callback on the main thread.
 * startRecord launches a read loop that runs while wantRecord is true. stopRecord clears that
 * flag, cancels the job and releases the AudioRecord. A lifecycle observer calls stopRecord
 * whenever the activity stops.
 */
package com.dorritro.ai.assistant.util

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AudioRecordHelper(private val activity: ComponentActivity) {

    companion object {
        private const val SAMPLE_RATE_IN_HZ = 44100 // 采样率，CD标准
    }

    /**
     * Size in bytes given to AudioRecord, twice the platform minimum for this format.
     */
    private var bufferSize = AudioRecord.getMinBufferSize(
        SAMPLE_RATE_IN_HZ,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    ) * 2

    internal var callback: ((ShortArray) -> Unit)? = null

    /**
     * Each 16-bit sample takes two bytes, so halving the byte size gives the sample count. For
     * example, a 3584-byte minimum becomes 7168 bytes, which holds 3584 shorts.
     */
    private val dataArray = ShortArray(bufferSize / 2)
    @Volatile
    private var wantRecord = false
    @Volatile
    private var audioRecord: AudioRecord? = null
    @Volatile
    private var job: Job? = null
    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {}

            override fun onDestroy(owner: LifecycleOwner) {}

            override fun onStop(owner: LifecycleOwner) {
                this@AudioRecordHelper.stopRecord()
            }
        })
    }

    internal fun startRecord() {
        // If a job ended on its own, such as after an exception in the loop, wantRecord is still
        // true, so both are reset to allow a new recording.
        if (job?.isCompleted == true) {
            wantRecord = false
            job = null
        }
        // Ignores the call while a loop is already running, so only one loop reads from the
        // recorder.
        if (!wantRecord && job == null) {
            wantRecord = true
            job = activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE_IN_HZ,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize
                    )
                    audioRecord?.startRecording()
                    while (wantRecord) {
                        // Only a positive result carries samples; zero or negative results are
                        // skipped and the loop reads again.
                        if (audioRecord!!.read(dataArray, 0, dataArray.size) > 0) {
                            // Each chunk is handed over as its own copy, so the next read cannot
                            // overwrite it.
                            val chunk = dataArray.copyOf()
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                // The callback is read when the chunk is delivered, so clearing it
                                // drops chunks still queued for delivery.
                                callback?.invoke(chunk)
                            }
                        }
                    }
                } catch (ignore: Exception) {
                }
            }
        }
    }

    internal fun stopRecord() {
        // The loop has no suspension point, so cancelling the job alone would not end it; clearing
        // this flag is what ends the loop.
        wantRecord = false
        job?.cancel()
        job = null
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
    }
}
