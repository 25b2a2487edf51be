/*
 * Wires a Firebase messaging service into Hilt. The component manager is created lazily under a
 * lock. onCreate injects the service once through the generated component before the superclass's
 * onCreate runs. The casts require the component to implement FirebaseServiceInjector and the
 * concrete subclass to be FirebaseMessagingServiceImpl.
 */
package ru.melvilor.dmbonus.push;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the lock-free first check sees a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager lazyComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.ServiceComponentManager componentManager() {
        if (lazyComponentManager == null) {
            synchronized (componentManagerLock) {
                if (lazyComponentManager == null) {
                    lazyComponentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return lazyComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((FirebaseServiceInjector) generatedComponent()).injectService((FirebaseMessagingServiceImpl) this);
        }
        // Runs after injection, so injected fields are set before the superclass's creation logic
        // and any later message callbacks.
        super.onCreate();
    }
}
