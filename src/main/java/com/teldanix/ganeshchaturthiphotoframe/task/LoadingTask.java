package com.teldanix.ganeshchaturthiphotoframe.task;

import android.os.AsyncTask;

/**
 * Runs an ItemsCallback: onRun in the background, onDone on the main thread unless cancelled.
 */
public class LoadingTask extends AsyncTask<Void, Void, Void> {
    private final ItemsCallback callback;

    public LoadingTask(ItemsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.onRun(isCancelled());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onDone();
    }
}
