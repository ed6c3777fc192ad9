/*
 * Stands in for Google Play services Tasks' com.google.android.gms.tasks.TaskCompletionSource:
 * the producer side of a Task, completed once with a result or an exception.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    /** Nothing in the app reads a task's result, so only success is recorded. */
    public void setResult(TResult result) {
        task.complete(null);
    }

    public void setException(Exception e) {
        task.complete(e);
    }
}
