/*
 * Hands the task's exception to a FailureListener's callback while holding that adapter's lock, so
 * one callback never runs on two threads at once.
 */
package com.huawei.hmf.tasks.impl;

public final class FailureRunnable implements Runnable {
    public final FailureListener failureListener;
    public final TaskImpl task;

    public FailureRunnable(FailureListener failureListener, TaskImpl task) {
        this.failureListener = failureListener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.failureListener.lock) {
            this.failureListener.listener.onFailure(this.task.getException());
            return;
        }
    }
}
