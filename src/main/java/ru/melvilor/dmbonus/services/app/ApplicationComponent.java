/*
 * Holds three objects that live as long as this component, each created on first request and then
 * reused. Every provider is a SwitchingProvider tagged with an id and wrapped by DoubleCheck,
 * which runs the underlying get once and caches the result. The component also hands out a
 * ServicePair builder for the next level down, exposes the retained lifecycle, and wraps the
 * shared feedback presenter in holders. Whatever the feedback classes need beyond these comes from
 * the app-wide component it was given.
 */
package ru.melvilor.dmbonus.services.app;

public final class ApplicationComponent extends HiltServiceBase {

  public final AppComponentImpl singletonComponent;

  /**
   * A field initializer, so self is already set by the time the constructor passes it to the
   * providers.
   */
  public final ApplicationComponent self = this;

  /**
   * Despite the name, this supplies the retained lifecycle built under id 0.
   */
  public final dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> viewModelFactory;

  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter> feedbackDelegate;

  public final dagger.internal.Provider<ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.PollResultDelegate> feedbackDialogDelegate;

  public ApplicationComponent(AppComponentImpl singletonComponent) {

    this.singletonComponent = singletonComponent;
    // Each id must match a case in SwitchingProvider.get: 0 is the lifecycle, 1 the feedback
    // presenter, 2 the poll result delegate.
    this.viewModelFactory = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 0));
    this.feedbackDelegate = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 1));
    this.feedbackDialogDelegate = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 2));
  }


  @Override
  public final ServicePair activityComponentBuilder() {
    return new ServicePair(singletonComponent, self);
  }
  @Override
  public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return viewModelFactory.get();
  }

  /**
   * Every call makes a new holder, but all holders share the one presenter cached in
   * feedbackDelegate.
   */
  public final ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenterHolder createUserFeedbackPresenterHolder() {
    return new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenterHolder(feedbackDelegate.get());
  }

  public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {

    public final AppComponentImpl singletonComponent;

    public final ApplicationComponent component;

    public final int id;

    public SwitchingProvider(AppComponentImpl singletonComponent, ApplicationComponent component,
        int id) {
      this.singletonComponent = singletonComponent;
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Reads the app component through the owning component; the constructor above passes the
      // same object to both.
      AppComponentImpl appComponent = component.singletonComponent;
      switch (id) {
        case 0: // dagger.hilt.android.ActivityRetainedLifecycle
        return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();

        case 1: // ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter
        // Use cases are built fresh on each run, each with its own IO dispatcher and repository
        // call, while navigation, silence time and feature flags come from the app component's
        // providers; DoubleCheck keeps this branch to one run per component.
        return (T) new ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPresenter(new ru.melvilor.dmbonus.user.feedback.domain.usecase.FetchUserFeedbackUseCase(ru.melvilor.dmbonus.di.module.IoDispatcherFactory.provideIoDispatcher(appComponent.diModule), appComponent.createUserFeedbackRepository()), new ru.melvilor.dmbonus.user.feedback.domain.usecase.SendPollUseCase(ru.melvilor.dmbonus.di.module.IoDispatcherFactory.provideIoDispatcher(appComponent.diModule), appComponent.createUserFeedbackRepository()), new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackRepositoryUseCase(appComponent.createUserFeedbackRepository()), singletonComponent.feedbackNavigation.get(), new ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase(appComponent.createUserFeedbackRepository(), appComponent.feedbackCache.get()), new ru.melvilor.dmbonus.user.feedback.domain.usecase.ObserveUserFeedbackUseCase(ru.melvilor.dmbonus.di.module.IoDispatcherFactory.provideIoDispatcher(appComponent.diModule), appComponent.createUserFeedbackRepository()), singletonComponent.silenceTimeManager.get(), singletonComponent.featureFlagsProvider2.get());

        case 2: // ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.PollResultDelegate
        return (T) new ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.PollResultDelegate(singletonComponent.appProvider.get(), new ru.melvilor.dmbonus.user.feedback.domain.usecase.SubmitFeedbackUseCase(ru.melvilor.dmbonus.di.module.IoDispatcherFactory.provideIoDispatcher(appComponent.diModule), appComponent.createUserFeedbackRepository()));

        // Ids other than 0, 1 and 2 fail with an AssertionError carrying the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
