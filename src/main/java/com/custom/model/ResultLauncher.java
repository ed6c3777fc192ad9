/*
 * Wraps an androidx activity-result registration so each launch can carry its own result callback.
 * Every static factory ends in the private constructor, which registers the contract at once and
 * sends each result through deliverResult to whichever callback is stored when the result arrives.
 */
package com.custom.model;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public class ResultLauncher<Input, Result> {
    private final ActivityResultLauncher<Input> launcher;
    private ResultCallback<Result> callback;

    private ResultLauncher(ActivityResultCaller registry,
                           ActivityResultContract<Input, Result> contract,
                           ResultCallback<Result> callback) {
        this.callback = callback;
        // Registration must happen before the caller reaches the STARTED state, so instances have
        // to be built early, for example from onCreate.
        this.launcher = registry.registerForActivityResult(contract, result -> deliverResult(result));
    }

    public interface ResultCallback<O> {
        void onResult(O result);
    }

    /**
     * With no callback stored, the result is dropped.
     */
    private void deliverResult(Result result) {
        if(callback != null) {
            callback.onResult(result);
        }
    }

    public static ResultLauncher<Intent, ActivityResult> create(ActivityResultCaller registry) {
        return createWithContract(registry, new ActivityResultContracts.StartActivityForResult());
    }

    public static <I, O> ResultLauncher<I, O> createWithContract(ActivityResultCaller registry,
                                                                 ActivityResultContract<I, O> contract) {
        // No callback is stored until launch supplies one.
        return createWithCallback(registry, contract, null);
    }

    public static <I, O> ResultLauncher<I, O> createWithCallback(ActivityResultCaller registry,
                                                                 ActivityResultContract<I, O> contract,
                                                                 ResultCallback<O> callback) {
        return new ResultLauncher<I, O>(registry, contract, callback);
    }

    /**
     * A null callback keeps the one stored earlier; a non-null one replaces it for this result and
     * any later ones.
     */
    public void launch(Input input, ResultCallback<Result> callback) {
        if(callback != null) {
            this.callback = callback;
        }
        launcher.launch(input);
    }
}
