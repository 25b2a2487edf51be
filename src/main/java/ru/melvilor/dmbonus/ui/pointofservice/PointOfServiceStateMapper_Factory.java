package ru.melvilor.dmbonus.ui.pointofservice;

import android.app.Application;

import pw.a_2;

public final class PointOfServiceStateMapper_Factory implements a_2<PointOfServiceStateMapper> {
    /**
     * Read only inside get(), never in the constructor.
     */
    private final a_2<Application> appProvider;

    public PointOfServiceStateMapper_Factory(a_2<Application> app) {
        this.appProvider = app;
    }

    @Override
    public PointOfServiceStateMapper get() {
        // Not memoized; each get() reads the provider and constructs a new mapper.
        return newInstance(this.appProvider.get());
    }

    public static PointOfServiceStateMapper_Factory create(a_2<Application> app) {
        return new PointOfServiceStateMapper_Factory(app);
    }

    public static PointOfServiceStateMapper newInstance(Application app) {
        return new PointOfServiceStateMapper(app);
    }
}
