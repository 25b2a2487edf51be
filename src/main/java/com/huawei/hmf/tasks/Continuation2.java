package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * An interface for a continuation callback after a {@link Task}.
 */
public interface Continuation2<TResult, TContinuationResult> {
    /**
     * Called when the {@link Task} is finished.
     *
     * @param task Completed Task.
     * @return A continued Task to wait for. Callbacks will be invoked after
     * the second Task is completed.
     * @throws Exception to fail the continuation's Task.
     */
    Task then(TaskImpl task) throws Exception;
}
