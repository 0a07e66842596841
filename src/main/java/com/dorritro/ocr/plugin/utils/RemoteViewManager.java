package com.dorritro.ocr.plugin.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.hmsscankit.RemoteView;

/** Runs the scan view's lifecycle along with the fragment that shows it. */
public class RemoteViewManager implements DefaultLifecycleObserver {
    private final RemoteView remoteView;

    public RemoteViewManager(RemoteView remoteView) {
        this.remoteView = remoteView;
    }

    public void onCreate(Fragment fragment, Bundle savedInstanceState) {
        remoteView.onCreate(savedInstanceState);
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        remoteView.onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        remoteView.onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        remoteView.onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        remoteView.onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        remoteView.onDestroy();
    }
}
