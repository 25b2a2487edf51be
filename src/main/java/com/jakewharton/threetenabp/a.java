/*
 * One-time setup that builds b from the context and installs it into g.b. Only the first call
 * proceeds; later calls return at once.
 */
package com.jakewharton.threetenabp;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.g;

public final class a {
    public static final AtomicBoolean a = new AtomicBoolean();

    public static void a(Context applicationContext) {
        // The flag is set before any throw below, so a failed first call is never retried.
        if (!a.getAndSet(true)) {
            b initializer = new b(applicationContext);
            if (g.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            // Install the initializer unless another one has already been set
            AtomicReference<g> initializerRef = g.b;
            do {
                if (initializerRef.compareAndSet(null, initializer)) {
                    return;
                }
            } while (initializerRef.get() == null);
            throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
        }
    }
}
