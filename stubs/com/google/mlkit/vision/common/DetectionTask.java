// Part of the stand-in for ML Kit vision (com.google.mlkit.vision), whose recognition engines are native and not
// served for this build (recognition engine: plain stand-in).
// The stand-in's result of process(): detection runs when process() is called, so the task has already succeeded;
// a listener added to it runs at once, on the caller's thread.
package com.google.mlkit.vision.common;

public class DetectionTask<T> {
    public interface OnSuccessListener<T> { void onSuccess(T result); }
    public interface OnFailureListener { void onFailure(Exception e); }
    public interface OnCompleteListener<T> { void onComplete(DetectionTask<T> task); }

    private final T result;

    private DetectionTask(T result) {
        this.result = result;
    }

    public static <T> DetectionTask<T> forResult(T result) { return new DetectionTask<>(result); }

    public DetectionTask<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        listener.onSuccess(result);
        return this;
    }

    /** The stand-in's engines do not fail. */
    public DetectionTask<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public DetectionTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
