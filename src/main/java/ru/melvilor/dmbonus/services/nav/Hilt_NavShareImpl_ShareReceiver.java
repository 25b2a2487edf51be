/*
 * Base broadcast receiver that, on its first broadcast, has the component obtained from the
 * context inject this ShareReceiver, using double-checked locking on a volatile flag so injection
 * happens once.
 */
package ru.melvilor.dmbonus.services.nav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.impl.ReceiverComponentManager;

public abstract class Hilt_NavShareImpl_ShareReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject dependencies once, on the first received broadcast.
        if (!injected) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have finished injecting
                // while this one waited.
                if (!injected) {
                    ((ShareReceiverInjector) ReceiverComponentManager.generatedComponent(context)).injectShareReceiver((NavShareImpl.ShareReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
