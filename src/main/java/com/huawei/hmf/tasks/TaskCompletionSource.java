package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * This is a helper for chaining asynchronous calls into a {@link TaskImpl}.
 * It allows multiple APIs to hook into the same {@link TaskImpl}, in order
 * to chain multiple asynchronous calls together. To use a TaskCompletionSource:
 *
 * <ul>
 * <li>Call an API which returns a {@link TaskImpl}.</li>
 * <li>Create a TaskCompletionSource, specifying the return type of your
 * asynchronous call.</li>
 * <li>Add onSuccessListeners and onFailureListeners to the
 * {@link TaskImpl} which call setResult and setException appropriately
 * on the TaskCompletionSource.</li>
 * <li>Return the {@link TaskImpl} for the completion source, to downstream
 * listeners.</li>
 * </ul>
 */
public final class TaskCompletionSource<TResult> {
    /**
     * The task handed to consumers; completed through setResult, setException or the cancellation
     * token, whichever comes first.
     */
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public TaskCompletionSource() {
    }

    /**
     * Creates a cancelable Task.
     */
    public TaskCompletionSource(CancellationToken token) {
        // Cancelling the token cancels the task, unless a result or exception has already
        // completed it.
        token.register(new Runnable() {
            @Override
            public final void run() {
                TaskCompletionSource.this.task.trySetCancelled();
            }
        });
    }

    /**
     * Completes the Task with the given exception, unless it has already been completed.
     */
    public final void setException(Exception exception) {
        // A null exception still completes the task, and isSuccessful then reports it as
        // successful with a null result.
        task.trySetException(exception);
    }

    /**
     * Completes the Task with the given result, unless it has already been completed.
     */
    public final void setResult(TResult result) {
        task.trySetResult(result);
    }

}
