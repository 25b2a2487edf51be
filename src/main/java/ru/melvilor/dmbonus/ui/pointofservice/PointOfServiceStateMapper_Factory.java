/*
 * Provides PointOfServiceStateMapper objects through Provider; the Application dependency stays
 * behind a provider until get needs it.
 */
package ru.melvilor.dmbonus.ui.pointofservice;

import android.app.Application;

import javax.inject.Provider;

public final class PointOfServiceStateMapper_Factory implements Provider<PointOfServiceStateMapper> {
    private final Provider<Application> appProvider;

    public PointOfServiceStateMapper_Factory(Provider<Application> app) {
        this.appProvider = app;
    }

    @Override
    public PointOfServiceStateMapper get() {
        // Returns a newly constructed mapper on each call, regardless of what earlier calls
        // returned.
        return newInstance(this.appProvider.get());
    }

    /**
     * Static alternative to the constructor with identical effect.
     */
    public static PointOfServiceStateMapper_Factory create(Provider<Application> app) {
        return new PointOfServiceStateMapper_Factory(app);
    }

    public static PointOfServiceStateMapper newInstance(Application app) {
        return new PointOfServiceStateMapper(app);
    }
}
