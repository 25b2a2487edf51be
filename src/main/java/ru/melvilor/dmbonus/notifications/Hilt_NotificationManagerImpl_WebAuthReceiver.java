/*
 * Broadcast receiver base that injects the concrete WebAuthReceiver's members once, on the first
 * broadcast, using double-checked locking on a volatile flag.
 */
package ru.melvilor.dmbonus.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class Hilt_NotificationManagerImpl_WebAuthReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Members are injected once, on the first broadcast received
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    // The injector comes from the context delivered with the broadcast, so
                    // injection can only happen once a broadcast supplies one; the cast requires
                    // that object to implement WebAuthReceiverInjector.
                    WebAuthReceiverInjector injector = (WebAuthReceiverInjector) com.google.android.gms.ads.impl.a_2.b(context);
                    injector.injectWebAuthReceiver(((NotificationManagerImpl.WebAuthReceiver) this));
                    injected = true;
                }
            }
        }
    }
}
