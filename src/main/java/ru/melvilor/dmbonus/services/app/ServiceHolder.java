package ru.melvilor.dmbonus.services.app;

/**
 * Builds the service component. The single reference is final, set once here and never
 * reassigned.
 */
public final class ServiceHolder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {

    public final AppComponentImpl repository;

    public ServiceHolder(AppComponentImpl appComponent) {
        repository = appComponent;
    }

    @Override
    public ServiceHolder service(android.app.Service service) {
        return this;
    }

    @Override
    public MessagingServiceInjector build() {
        return new MessagingServiceInjector(repository);
    }
}
