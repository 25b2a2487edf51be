/*
 * Holds the three executors that the task code dispatches to: a thread pool for background work,
 * the mainExecutor taken from ClearPromoUseCase that listeners use by default, and one that runs
 * work on the caller's thread. The instance initializer builds all three, so each new instance
 * gets its own pool.
 */
package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.ClearPromoUseCase;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public TaskExecutors() {
    }

    public final ThreadPoolExecutor backgroundExecutor;

    public final ClearPromoUseCase.AvailabilityResult mainExecutor;

    public final DirectExecutor directExecutor;

    {
        int corePoolSize = ClearPromoUseCase.corePoolSize;
        int maximumPoolSize = ClearPromoUseCase.maximumPoolSize;
        long keepAliveTime = 1L;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Because the queue is unbounded, the pool never starts threads beyond the core size.
        backgroundExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit,
                new LinkedBlockingQueue<>());
        // Idle core threads end after the one-second keep-alive, so an unused pool drops to zero
        // threads.
        backgroundExecutor.allowCoreThreadTimeOut(true);
        directExecutor = new DirectExecutor();
        mainExecutor = ClearPromoUseCase.instance.availabilityResult;
    }

    /**
     * Runs each task on the calling thread.
     */
    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            runnable.run();
        }
    }
}
