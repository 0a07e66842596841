package com.dorritro.bluetooth.module;

/**
 * One observer callback to deliver: its name and the call that makes it.
 */
final class MethodInfo {
    interface Call {
        void invoke(EventObserver observer);
    }

    final String name;
    private final Call call;

    MethodInfo(String name, Call call) {
        this.name = name;
        this.call = call;
    }

    void invoke(EventObserver observer) {
        call.invoke(observer);
    }
}
