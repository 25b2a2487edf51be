/*
 * Supplies MediaLoadDelegate instances to Dagger from providers of feature flags, navigation, the
 * exchanger, resources, permission checking and the review interactor. The factory itself only
 * stores the six providers. Each call to get pulls one value from every provider and hands them to
 * newInstance, which runs the delegate's constructor. newInstance can also be called directly when
 * the dependencies are already at hand.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.newreview.ReviewInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link MediaLoadDelegate}.
 */
public final class MediaLoadDelegate_Factory implements Factory<MediaLoadDelegate> {
  /**
   * The providers are held rather than resolved, so dependencies are fetched at each get call and
   * not when the factory is built.
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PermissionChecker> permissionsManagerProvider;

  private final Provider<ReviewInteractor> reviewInteractorProvider;

  public MediaLoadDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PermissionChecker> permissionsManagerProvider,
      Provider<ReviewInteractor> reviewInteractorProvider) {
    this.featureProvider = featureProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.reviewInteractorProvider = reviewInteractorProvider;
  }

  @Override
  public MediaLoadDelegate get() {
    // Each get asks every provider anew, left to right, and builds a new delegate; whether two
    // delegates share a dependency depends on what the providers return.
    return newInstance(featureProvider.get(), navProvider.get(), exchangerProvider.get(), resManagerProvider.get(), permissionsManagerProvider.get(), reviewInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor; it does not call any provider.
   */
  public static MediaLoadDelegate_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PermissionChecker> permissionsManagerProvider,
      Provider<ReviewInteractor> reviewInteractorProvider) {
    return new MediaLoadDelegate_Factory(featureProvider, navProvider, exchangerProvider, resManagerProvider, permissionsManagerProvider, reviewInteractorProvider);
  }

  public static MediaLoadDelegate newInstance(FeatureFlags feature, Navigator nav,
      Exchanger exchanger, ResourceManager resManager, PermissionChecker permissionsManager,
      ReviewInteractor reviewInteractor) {
    // Arguments go to the constructor unchanged and in the order received.
    return new MediaLoadDelegate(feature, nav, exchanger, resManager, permissionsManager, reviewInteractor);
  }
}
