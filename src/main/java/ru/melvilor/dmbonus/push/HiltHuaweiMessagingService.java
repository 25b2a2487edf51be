/*
 * Wires a Huawei push messaging service into Hilt. The component manager is built lazily with
 * double-checked locking. onCreate injects the service once before delegating to the superclass.
 * The casts require the component to implement HuaweiServiceInjector and the subclass to be
 * HuaweiMessagingServiceImpl.
 */
package ru.melvilor.dmbonus.push;

import com.huawei.hms.push.HmsMessageService;

public abstract class HiltHuaweiMessagingService extends HmsMessageService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile so the unsynchronized first check never sees a partly built manager.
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
            ((HuaweiServiceInjector) generatedComponent()).injectService((HuaweiMessagingServiceImpl) this);
        }
        // Called after injection so dependencies are in place before the superclass initializes
        // and messages arrive.
        super.onCreate();
    }
}
