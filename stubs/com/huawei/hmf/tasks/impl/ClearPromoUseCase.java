// Stand-in for the HMS task library's executor settings (com.huawei.hmf.tasks, not served by any
// registry), under the name TaskExecutors reads them by: the background pool's sizes and the
// executor that runs listeners on the main thread.
package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ClearPromoUseCase {
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors() + 1;
    public static final int maximumPoolSize = corePoolSize * 2 + 1;
    public static final ClearPromoUseCase instance = new ClearPromoUseCase();

    public final AvailabilityResult availabilityResult = new AvailabilityResult();

    public static final class AvailabilityResult implements Executor {
        @Override
        public void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
