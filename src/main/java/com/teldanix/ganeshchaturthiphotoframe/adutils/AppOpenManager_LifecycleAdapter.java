/*
 * Dispatches process lifecycle events to an AppOpenManager. Only ON_START reaches it, by calling
 * onStart; any-event dispatches and all other events do nothing.
 */
package com.teldanix.ganeshchaturthiphotoframe.adutils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenManager appOpenManager;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for an any-event dispatch are ignored, because AppOpenManager has no handler
        // for them.
        if (onAny)
            return;
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, onStart runs only when logger.approveCall("onStart", 1) returns true.
            if (!hasLogger || logger.approveCall("onStart", 1))
                appOpenManager.onStart();

        }
    }
}
