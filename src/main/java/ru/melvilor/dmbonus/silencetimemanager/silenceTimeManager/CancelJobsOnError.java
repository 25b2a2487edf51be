/*
 * An error handler that cancels every job in the manager's pending map and then empties that map.
 * The Throwable passed in is never read.
 */
package ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;


public final class CancelJobsOnError implements Function1<Throwable, Unit> {
    public final SilenceTimeManager manager;

    public CancelJobsOnError(SilenceTimeManager silenceTimeManager) {
        this.manager = silenceTimeManager;
    }

    @Override
    public final Unit invoke(Throwable error) {
        Map<String, Job> jobs = this.manager.getPendingJobs();
        // Cancel every tracked job, then forget them
        Iterator<Job> iterator = CollectionsKt.toList(jobs.values()).iterator();
        // The loop walks a list copy of the values, so cancelling does not iterate the map itself.
        while (iterator.hasNext()) {
            iterator.next().cancel(null);
        }
        // Clearing runs only after every job in the copy has been cancelled.
        jobs.clear();
        return Unit.INSTANCE;
    }
}
