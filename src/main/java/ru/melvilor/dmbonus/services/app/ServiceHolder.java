package ru.melvilor.dmbonus.services.app;

/**
 * The single reference is final, set once here and never reassigned.
 */
public final class ServiceHolder {

    public final AppComponentImpl repository;

    public ServiceHolder(AppComponentImpl appComponent) {
        repository = appComponent;
    }
}
