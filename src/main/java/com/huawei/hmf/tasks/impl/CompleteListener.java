/*
 * Hands each completion to its executor as a CompleteRunnable, which calls the wrapped listener
 * while holding this adapter's lock. Calls for one listener therefore never overlap.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnCompleteListener2;

import java.util.concurrent.Executor;

public final class CompleteListener<TResult> implements OnCompleteListener2<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnCompleteListener<TResult> listener;

    public CompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        this.executor.execute(new CompleteRunnable(this, task));
    }
}
