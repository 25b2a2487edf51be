/*
 * Shared helpers: callAsync wraps a Callable in a CallableRunnable bound to a fresh completion
 * source and submits it. getResultOrThrow turns a finished task into its value or an
 * ExecutionException. WaitListener lets a blocked thread wait for completion.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class TaskUtils {
    public static TaskImpl callAsync(Executor executor, Callable callable) {
        TaskCompletionSource completionSource = new TaskCompletionSource<>();
        try {
            executor.execute(new CallableRunnable(completionSource, callable));
        } catch (Exception e) {
            // If the executor rejects the work, for instance a shut-down ThreadPoolExecutor, the
            // returned task is already failed with that exception.
            completionSource.setException(e);
        }
        return completionSource.task;
    }

    public static Object getResultOrThrow(Task task)
            throws ExecutionException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    /**
     * Releases its latch once the task succeeds, fails or is cancelled.
     */
    public static final class WaitListener<TResult> implements OnCompleteListener<TResult> {
        /**
         * A count of one, so the callback releases every waiter.
         */
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final void onComplete(Task<TResult> task) {
            latch.countDown();
        }
    }
}
