/*
 * Push service base on the HMS messaging stack that creates its service component manager on first
 * request and injects the concrete GalvenorHuaweiMessagingService in onCreate, ahead of
 * super.onCreate, so its fields are ready before messages arrive.
 */
package ru.melvilor.dmbonus.push;

import com.huawei.hms.push.HmsMessageService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_GalvenorHuaweiMessagingService extends HmsMessageService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager managerHolder;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final dagger.hilt.internal.GeneratedComponentManager componentManager() {
        // The manager is checked once without the lock and again inside it, so concurrent first
        // calls still produce a single manager.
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
        // The flag is set before injecting, so injection runs at most once per instance, even if
        // the inject call throws.
        if (!injected) {
            injected = true;
            HuaweiPushInjector appInjector = ((HuaweiPushInjector) generatedComponent());
            GalvenorHuaweiMessagingService uncheckedThis =
                    ((GalvenorHuaweiMessagingService) this);
            appInjector.injectGalvenorHuaweiMessagingService(uncheckedThis);
        }
        super.onCreate();
    }
}
