package com.teldanix.ganeshchaturthiphotoframe.adutils;

import androidx.lifecycle.g_2;
import androidx.lifecycle.h_2;
import androidx.lifecycle.l;
import androidx.lifecycle.q;

public class AppOpenManager_LifecycleAdapter implements g_2 {
    final AppOpenManager appOpenManager;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void a(l source, h_2.b_2 event, boolean onAny, q logger) {
        boolean hasLogger = logger != null;
        // Calls made for any event are ignored. Only ON_START reaches onStart.
        if (onAny)
            return;
        if (event == h_2.b_2.ON_START) {
            // With a logger present, onStart runs only when logger.a("onStart", 1) returns true.
            if (!hasLogger || logger.a("onStart", 1))
                appOpenManager.onStart();

        }
    }
}
