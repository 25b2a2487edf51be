/*
 * Reacts only to failure: a successful or cancelled task is ignored. Otherwise a FailureRunnable
 * goes to the executor and passes the exception to the callback under this adapter's lock.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener2;
import com.huawei.hmf.tasks.OnFailureListener;

import java.util.concurrent.Executor;

public final class FailureListener<TResult> implements OnCompleteListener2<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnFailureListener listener;

    public FailureListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        if (task.isSuccessful() || task.cancelled) {
            return;
        }
        this.executor.execute(new FailureRunnable(this, task));
    }
}
