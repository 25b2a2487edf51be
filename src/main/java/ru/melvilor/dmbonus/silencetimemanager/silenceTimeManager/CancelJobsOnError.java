package ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;


/**
 * The argument is ignored. Every call empties the job map.
 */
public final class CancelJobsOnError implements Function1 {
    public final SilenceTimeManager manager;

    public CancelJobsOnError(SilenceTimeManager silenceTimeManager) {
        this.manager = silenceTimeManager;
    }

    @Override
    public final Object invoke(Object obj) {
        LinkedHashMap jobs = this.manager.jobs;
        // Cancel every tracked job, then forget them
        Iterator iterator = CollectionsKt.toList((Iterable) jobs.values()).iterator();
        // Iterates a copy of the values, so changes to the map during the loop do not disturb
        // iteration.
        while (iterator.hasNext()) {
            ((Job) iterator.next()).cancel(null);
        }
        // The map is cleared only after every tracked job has been visited.
        jobs.clear();
        return Unit.INSTANCE;
    }
}
