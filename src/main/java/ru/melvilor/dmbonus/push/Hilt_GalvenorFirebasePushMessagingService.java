/*
 * Base messaging service that lazily creates a service component manager and, in onCreate, injects
 * the concrete GalvenorFirebasePushMessagingService from the generated component before the
 * superclass setup runs, so injected fields are set before any message callback.
 */
package ru.melvilor.dmbonus.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_GalvenorFirebasePushMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager managerHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check keeps two threads from creating separate managers.
        if (managerHolder == null) {
            synchronized (lock) {
                if (managerHolder == null) {
                    managerHolder = new ServiceComponentManager(this);
                }
            }
        }
        return managerHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            // The cast succeeds only if the generated component implements FirebasePushInjector;
            // generatedComponent returns Object, so a mismatch fails at runtime.
            FirebasePushInjector appInjector = ((FirebasePushInjector) generatedComponent());
            GalvenorFirebasePushMessagingService uncheckedThis =
                    ((GalvenorFirebasePushMessagingService) this);
            appInjector.injectGalvenorFirebasePushMessagingService(uncheckedThis);
        }
        super.onCreate();
    }
}
