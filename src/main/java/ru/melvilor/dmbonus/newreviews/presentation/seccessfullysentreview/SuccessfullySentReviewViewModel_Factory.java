/*
 * Builds SuccessfullySentReviewViewModel instances for Dagger from six stored providers. get
 * fetches a navigator, notification manager, switch item mapper, review interactor and resource
 * manager, and passes them in that order to the constructor through newInstance. It then assigns
 * the sixth provider's value to dependencyProvider. Every get queries all providers afresh. create
 * is a static shortcut for the constructor.
 */
package ru.melvilor.dmbonus.newreviews.presentation.seccessfullysentreview;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.basket.api.SwitchItemMapper;
import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.notifications.NotificationManager2;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class SuccessfullySentReviewViewModel_Factory implements Factory<SuccessfullySentReviewViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<NotificationManager2> notificationManagerProvider;

  private final Provider<SwitchItemMapper> switchItemMapperProvider;

  /**
   * Supplies the ReviewInteractor constructor argument despite the field's name.
   */
  private final Provider<ReviewInteractor> newReviewInteractorProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public SuccessfullySentReviewViewModel_Factory(Provider<Navigator> navProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<SwitchItemMapper> switchItemMapperProvider,
      Provider<ReviewInteractor> newReviewInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.switchItemMapperProvider = switchItemMapperProvider;
    this.newReviewInteractorProvider = newReviewInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SuccessfullySentReviewViewModel get() {
    // The argument order must match the view model constructor's parameters; swapping providers of
    // the same type would compile yet wire the wrong objects.
    SuccessfullySentReviewViewModel instance = newInstance(navProvider.get(), notificationManagerProvider.get(), switchItemMapperProvider.get(), newReviewInteractorProvider.get(), resManagerProvider.get());
    // Runs after construction, so the constructor cannot see the dependencyProvider value supplied
    // here.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static SuccessfullySentReviewViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<SwitchItemMapper> switchItemMapperProvider,
      Provider<ReviewInteractor> newReviewInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new SuccessfullySentReviewViewModel_Factory(navProvider, notificationManagerProvider, switchItemMapperProvider, newReviewInteractorProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Builds the view model without assigning dependencyProvider; that field is left to get or to
   * SuccessfullySentReviewViewModel_MembersInjector.
   */
  public static SuccessfullySentReviewViewModel newInstance(Navigator nav,
      NotificationManager2 notificationManager, SwitchItemMapper switchItemMapper,
      ReviewInteractor newReviewInteractor, ResourceManager resManager) {
    return new SuccessfullySentReviewViewModel(nav, notificationManager, switchItemMapper, newReviewInteractor, resManager);
  }
}
