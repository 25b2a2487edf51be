/*
 * Hands the task's result to a SuccessListener's callback while holding that adapter's lock, so
 * calls to one callback are serialized.
 */
package com.huawei.hmf.tasks.impl;

public final class SuccessRunnable implements Runnable {
    public final SuccessListener successListener;
    public final TaskImpl task;

    public SuccessRunnable(SuccessListener successListener, TaskImpl task) {
        this.successListener = successListener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.successListener.lock) {
            this.successListener.listener.onSuccess(this.task.getResult());
            return;
        }
    }
}
