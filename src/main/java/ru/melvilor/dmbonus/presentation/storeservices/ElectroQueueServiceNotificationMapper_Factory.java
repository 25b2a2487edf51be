/*
 * Supplies ElectroQueueServiceNotificationMapper objects through a Provider: get pulls an
 * Application from the held provider and passes it to newInstance, so each call builds a new
 * mapper.
 */
package ru.melvilor.dmbonus.presentation.storeservices;

import android.app.Application;

import javax.inject.Provider;

public final class ElectroQueueServiceNotificationMapper_Factory implements Provider<ElectroQueueServiceNotificationMapper> {
    private final Provider<Application> appProvider;

    public ElectroQueueServiceNotificationMapper_Factory(Provider<Application> appProvider) {
        this.appProvider = appProvider;
    }

    public static ElectroQueueServiceNotificationMapper_Factory create(Provider<Application> appProvider) {
        return new ElectroQueueServiceNotificationMapper_Factory(appProvider);
    }

    public static ElectroQueueServiceNotificationMapper newInstance(Application application) {
        return new ElectroQueueServiceNotificationMapper(application);
    }

    @Override
    public ElectroQueueServiceNotificationMapper get() {
        // Nothing is cached here, so any reuse of one mapper must come from whatever wraps this
        // factory.
        return newInstance(this.appProvider.get());
    }
}
