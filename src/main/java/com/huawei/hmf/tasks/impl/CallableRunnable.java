/*
 * Runs a Callable and completes a TaskCompletionSource with its return value or with any Exception
 * it throws.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final TaskCompletionSource task;
    public final Callable callable;

    public CallableRunnable(TaskCompletionSource task, Callable callable) {
        this.task = task;
        this.callable = callable;
    }

    @Override
    public final void run() {
        TaskCompletionSource task = this.task;
        try {
            task.setResult(this.callable.call());
            return;
        } catch (Exception e) {
            // A thrown Exception fails the task; an Error is not caught and leaves the task
            // incomplete.
            task.setException(e);
        }
    }
}
