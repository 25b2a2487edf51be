/*
 * Supplies ReviewCriteriaDelegate to Dagger from providers of navigation, resources, the
 * exchanger, the order repository, feature flags and the review3 interactor. The providers are
 * only stored when the factory is built. get resolves all six and forwards them to newInstance,
 * which calls the delegate's constructor. The parameter order puts navigation first and
 * Reviews3Interactor last, unlike MediaLoadDelegate_Factory, so arguments cannot be carried across
 * these factories by position.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.orders.OrderRepository;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link ReviewCriteriaDelegate}.
 */
public final class ReviewCriteriaDelegate_Factory implements Factory<ReviewCriteriaDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * Reviews3Interactor comes from the review3 domain package and is a different type from the
   * ReviewInteractor the other delegates here receive.
   */
  private final Provider<Reviews3Interactor> review3InteractorProvider;

  public ReviewCriteriaDelegate_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<FeatureFlags> featureProvider,
      Provider<Reviews3Interactor> review3InteractorProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.exchangerProvider = exchangerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.featureProvider = featureProvider;
    this.review3InteractorProvider = review3InteractorProvider;
  }

  @Override
  public ReviewCriteriaDelegate get() {
    // Resolves the six providers left to right and returns a new delegate on every call.
    return newInstance(navProvider.get(), resManagerProvider.get(), exchangerProvider.get(), orderRepositoryProvider.get(), featureProvider.get(), review3InteractorProvider.get());
  }

  public static ReviewCriteriaDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<OrderRepository> orderRepositoryProvider, Provider<FeatureFlags> featureProvider,
      Provider<Reviews3Interactor> review3InteractorProvider) {
    return new ReviewCriteriaDelegate_Factory(navProvider, resManagerProvider, exchangerProvider, orderRepositoryProvider, featureProvider, review3InteractorProvider);
  }

  public static ReviewCriteriaDelegate newInstance(Navigator nav, ResourceManager resManager,
      Exchanger exchanger, OrderRepository orderRepository, FeatureFlags feature,
      Reviews3Interactor review3Interactor) {
    // Direct construction path for callers that already hold the dependencies and use no
    // providers.
    return new ReviewCriteriaDelegate(nav, resManager, exchanger, orderRepository, feature, review3Interactor);
  }
}
