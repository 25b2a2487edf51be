/*
 * Reacts only to success: a failed, cancelled or unfinished task is skipped. Otherwise a
 * SuccessRunnable on the executor passes the result to the callback under this adapter's lock.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener2;
import com.huawei.hmf.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class SuccessListener<TResult> implements OnCompleteListener2<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnSuccessListener<TResult> listener;

    public SuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(TaskImpl task) {
        if (!task.isSuccessful() || task.cancelled) {
            return;
        }
        this.executor.execute(new SuccessRunnable(this, task));
    }
}
