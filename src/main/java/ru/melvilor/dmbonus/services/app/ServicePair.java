package ru.melvilor.dmbonus.services.app;

/**
 * Builds the activity component. Both references are final, set once here and never reassigned
 * afterwards.
 */
public final class ServicePair implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

    public final AppComponentImpl repository;
    public final ApplicationComponent tracker;

    public ServicePair(AppComponentImpl appComponent, ApplicationComponent applicationComponent) {
        repository = appComponent;
        tracker = applicationComponent;
    }

    @Override
    public ServicePair activity(android.app.Activity activity) {
        return this;
    }

    @Override
    public ActivityCImpl build() {
        return new ActivityCImpl(repository, tracker);
    }
}
