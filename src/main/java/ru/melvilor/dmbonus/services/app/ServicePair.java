package ru.melvilor.dmbonus.services.app;

/**
 * Both references are final, set once here and never reassigned afterwards.
 */
public final class ServicePair {

    public final AppComponentImpl repository;
    public final ApplicationComponent tracker;

    public ServicePair(AppComponentImpl appComponent, ApplicationComponent applicationComponent) {
        repository = appComponent;
        tracker = applicationComponent;
    }
}
