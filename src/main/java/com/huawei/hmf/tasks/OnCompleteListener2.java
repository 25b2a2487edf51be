/*
 * Callback that receives the finished task as its concrete implementation type.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

public interface OnCompleteListener2<TResult> {
    void onComplete(TaskImpl task);
}
