package com.custom.model;

import android.content.Intent;

public class ResultLauncher<Input, Result> {
    private final androidx.activity.result.d_2<Input> launcher;
    private ResultCallback<Result> callback;

    private ResultLauncher(androidx.activity.result.c_2 registry,
                           androidx.activity.result.g.a<Input, Result> contract,
                           ResultCallback<Result> callback) {
        this.callback = callback;
        this.launcher = registry.registerForActivityResult(contract, result -> deliverResult(result));
    }

    public interface ResultCallback<O> {
        void onResult(O Result);
    }

    private void deliverResult(Result result) {
        if(callback != null) {
            callback.onResult(result);
        }
    }

    public static ResultLauncher<Intent, androidx.activity.result.a> create(androidx.activity.result.c_2 registry) {
        return createWithContract(registry, new androidx.activity.result.g.c_2());
    }

    public static <I, O> ResultLauncher<I, O> createWithContract(androidx.activity.result.c_2 registry,
                                                                 androidx.activity.result.g.a<I, O> contract) {
        return createWithCallback(registry, contract, null);
    }

    public static <I, O> ResultLauncher<I, O> createWithCallback(androidx.activity.result.c_2 registry,
                                                                 androidx.activity.result.g.a<I, O> contract,
                                                                 ResultCallback<O> callback) {
        return new ResultLauncher<I, O>(registry, contract, callback);
    }

    public void launch(Input input, ResultCallback<Result> callback) {
        if(callback != null) {
            this.callback = callback;
        }
        launcher.a(input);
    }
}
