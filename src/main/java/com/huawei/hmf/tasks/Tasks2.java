/*
 * Blocking and background helpers over tasks. The await methods refuse to run on the main looper's
 * thread and return at once for a completed task. Otherwise they register a WaitListener and block
 * on its latch until the task finishes. TaskUtils.getResultOrThrow then turns the final state into
 * a value or an ExecutionException. callAsync runs a Callable on the shared background pool.
 */
package com.huawei.hmf.tasks;

import android.os.Looper;

import com.huawei.hmf.tasks.impl.TaskImpl;
import com.huawei.hmf.tasks.impl.TaskUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper functions for tasks.
 */
public final class Tasks2 {
    public static <TResult> TResult await(Task<TResult> task)
            throws ExecutionException, InterruptedException {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        if (task.isComplete()) {
            // A cancelled task is neither successful nor failed with an exception, so this throws
            // an ExecutionException whose cause is null.
            return (TResult) TaskUtils.getResultOrThrow(task);
        }
        // The complete callback releases the latch on success, failure and cancellation alike.
        TaskUtils.WaitListener waitListener = new TaskUtils.WaitListener<>();
        // The cast requires a TaskImpl; any other Task subclass throws ClassCastException here.
        TaskImpl<TResult> taskImpl = (TaskImpl<TResult>) task;
        taskImpl.addOnCompleteListener(TaskExecutors.INSTANCE.mainExecutor, waitListener);
        waitListener.latch.await();
        return (TResult) TaskUtils.getResultOrThrow(task);
    }

    public static Object awaitWithTimeout(Task task, long timeoutSeconds)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        if (!task.isComplete()) {
            TaskUtils.WaitListener waitListener = new TaskUtils.WaitListener();
            TaskImpl taskImpl = (TaskImpl) task;
            taskImpl.addOnCompleteListener(TaskExecutors.INSTANCE.mainExecutor, waitListener);
            // The timed wait returns false when the timeout elapses first, so a timeout of zero or
            // less fails at once unless the task already finished.
            if (!waitListener.latch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        return TaskUtils.getResultOrThrow(task);
    }

    public static TaskImpl callAsync(Callable callable) {
        ThreadPoolExecutor executor = TaskExecutors.INSTANCE.backgroundExecutor;
        return TaskUtils.callAsync(executor, callable);
    }
}
