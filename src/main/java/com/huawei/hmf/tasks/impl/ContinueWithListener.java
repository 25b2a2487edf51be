/*
 * Chains a continuation: when the source task finishes, it calls the continuation and mirrors the
 * outcome of the returned task onto the downstream task held in the field. A continuation that
 * throws or returns null fails the downstream task directly.
 */
package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.Continuation2;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

public final class ContinueWithListener implements OnCompleteListener<Object> {
    public final Continuation2 continuation;
    public final TaskImpl task;

    public ContinueWithListener(Continuation2 continuation, TaskImpl task) {
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task<Object> task) {
        Task then;
        try {
            // The parameter shadows the field: the parameter is the finished source task, while
            // this.task is the downstream task being completed.
            then = this.continuation.then((TaskImpl) task);
        } catch (Exception e) {
            this.task.trySetException(e);
            return;
        }
        if (then == null) {
            this.task.trySetException(new NullPointerException("Continuation returned null"));
            return;
        }
        // Forward the outcome of the continuation's task to this task
        OnCompleteListener<Object> onContinuationComplete = new OnCompleteListener<Object>() {
            @Override
            public final void onComplete(Task<Object> result) {
                if (result.isSuccessful()) {
                    ContinueWithListener.this.task.trySetResult(result.getResult());
                    return;
                }
                // Checked before the exception, so a cancelled returned task cancels the
                // downstream task instead of failing it with a null exception.
                if (((TaskImpl) result).cancelled) {
                    ContinueWithListener.this.task.trySetCancelled();
                    return;
                }
                ContinueWithListener.this.task.trySetException(result.getException());
            }
        };
        TaskExecutors taskExecutors = TaskExecutors.INSTANCE;
        ((TaskImpl) then).addOnCompleteListener(taskExecutors.mainExecutor, onContinuationComplete);
    }
}
