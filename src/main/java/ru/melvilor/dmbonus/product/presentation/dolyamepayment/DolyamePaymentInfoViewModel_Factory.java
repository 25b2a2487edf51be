/*
 * Builds DolyamePaymentInfoViewModel instances for Dagger in two steps: the constructor receives a
 * Navigator and a ResourceManager, and then the dependencyProvider field is set from its own
 * Provider. Each get() call reads all three providers again. The factory holds no state beyond the
 * providers passed to create or to the constructor.
 */
package ru.melvilor.dmbonus.product.presentation.dolyamepayment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DolyamePaymentInfoViewModel_Factory implements Factory<DolyamePaymentInfoViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public DolyamePaymentInfoViewModel_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DolyamePaymentInfoViewModel get() {
    // Constructor arguments are resolved first, and the field is assigned only after construction.
    // Code that runs inside the view model's constructor therefore cannot rely on
    // dependencyProvider.
    DolyamePaymentInfoViewModel instance = newInstance(navProvider.get(), resManagerProvider.get());
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static DolyamePaymentInfoViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    return new DolyamePaymentInfoViewModel_Factory(navProvider, resManagerProvider, dependencyProvider);
  }

  public static DolyamePaymentInfoViewModel newInstance(Navigator nav, ResourceManager resManager) {
    return new DolyamePaymentInfoViewModel(nav, resManager);
  }
}
