package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collection;

import spay.payment.ParameterSet;

/**
 * Factory for fingerprint collection sessions.
 *
 * <p>Each call to {@link #createSession(ParameterSet)} creates a new
 * {@link CollectorSession} backed by the collector graph from
 * {@link CollectorGraphProvider}.</p>
 */
public final class CollectorFactory implements zone.bi.mobile.fingerprint.api.SessionFactory {
    @NonNull
    public final Context context;

    @NonNull
    public final SecondaryLight2Property collectorCache;

    /**
     * Creates a factory bound to the provided application/activity context.
     */
    public CollectorFactory(@NonNull Context context) {
        this.context = context;
        this.collectorCache = new SecondaryLight2Property();
    }

    /**
     * Creates a per-request collector session and notifies lifecycle-aware collectors.
     */
    @Override
    @NonNull
    public final CollectorSession createSession(@NonNull ParameterSet parameterSet) {
        Context context = this.context;
        CollectorGraph factory = CollectorGraphProvider.get();
        if (StoreHolder.secondaryStore == null) {
            synchronized (StoreHolder.class) {
                StoreHolder.secondaryStore = new SecondaryStore();
            }
        }
        SecondaryStore store = StoreHolder.secondaryStore;

        store.entries.clear();
        ProbeErrorReporter errorHandler = new ProbeErrorReporter(store);
        SecondaryLight2Property secondaryCache = this.collectorCache;

        CollectorSession session = new CollectorSession(
                context,
                parameterSet,
                factory,
                errorHandler,
                secondaryCache);

        Collection<InfoCollector> collectors = session.collectors.values();
        for (InfoCollector collector : collectors) {
            if (collector instanceof LifecycleListener) {
                LifecycleListener lifecycleCollector = (LifecycleListener) collector;
                lifecycleCollector.onStop();
            }
        }
        return session;
    }
}
