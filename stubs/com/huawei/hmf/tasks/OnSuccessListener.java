// Stand-in for the HMS task library's listener (com.huawei.hmf.tasks, not served by any registry);
// the task classes themselves are the copies under src/main/java.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
