// Stand-in for the HMS task library's cancellation token (com.huawei.hmf.tasks, not served by any
// registry): what TaskCompletionSource registers its cancel action with.
package com.huawei.hmf.tasks;

public abstract class CancellationToken {
    public abstract void register(Runnable onCancel);
}
