/*
 * Stands in for Google Play services Tasks' com.google.android.gms.tasks.Task: the result of an
 * asynchronous call. Listeners run on the main looper once the task is complete (at once, posted,
 * if it already is). The Activity argument is kept for the signature only.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    synchronized void complete(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.exception = exception;
        for (Runnable r : pending) {
            post(r);
        }
        pending.clear();
    }

    private synchronized void whenComplete(Runnable r) {
        if (complete) {
            post(r);
        } else {
            pending.add(r);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
