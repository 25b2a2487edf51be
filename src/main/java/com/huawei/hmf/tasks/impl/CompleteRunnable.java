/*
 * Delivers the finished task to a CompleteListener's wrapped callback, synchronized on that
 * adapter's lock so that executor threads serialize calls to one callback.
 */
package com.huawei.hmf.tasks.impl;

public final class CompleteRunnable implements Runnable {
    public final CompleteListener completeListener;
    public final TaskImpl task;

    public CompleteRunnable(CompleteListener completeListener, TaskImpl task) {
        this.completeListener = completeListener;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.completeListener.lock) {
            this.completeListener.listener.onComplete(this.task);
            return;
        }
    }
}
