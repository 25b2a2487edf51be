/*
 * Builds CartDeleteProductsViewModel for dependency injection. The factory keeps one provider for
 * each constructor argument. The constructor and create only store those providers, so no
 * dependency is resolved until get() runs. get() then asks every provider for a value and passes
 * the results to newInstance, which calls the view model's constructor.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import ru.melvilor.dmbonus.exchanger.DataMediator;
import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

/**
 * Each get() builds a new CartDeleteProductsViewModel from the providers, in the constructor's order.
 */
public final class CartDeleteProductsViewModel_Factory implements Factory<CartDeleteProductsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;
  private final Provider<DataMediator> exchangerProvider;
  private final Provider<AppNavigator> navProvider;
  private final Provider<ResourceProvider> resManagerProvider;

  public CartDeleteProductsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataMediator> exchangerProvider,
      Provider<AppNavigator> navProvider,
      Provider<ResourceProvider> resManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public CartDeleteProductsViewModel get() {
    // Providers are asked on every call and nothing is cached here, so a provider that returns new
    // objects gives each view model its own instances.
    return newInstance(savedStateHandleProvider.get(), exchangerProvider.get(), navProvider.get(), resManagerProvider.get());
  }

  public static CartDeleteProductsViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataMediator> exchangerProvider,
      Provider<AppNavigator> navProvider,
      Provider<ResourceProvider> resManagerProvider) {
    return new CartDeleteProductsViewModel_Factory(savedStateHandleProvider, exchangerProvider, navProvider, resManagerProvider);
  }

  /**
   * Lets a caller that already holds all four values build the view model without going through
   * providers.
   */
  public static CartDeleteProductsViewModel newInstance(SavedStateHandle savedStateHandle,
      DataMediator exchanger,
      AppNavigator nav,
      ResourceProvider resManager) {
    return new CartDeleteProductsViewModel(savedStateHandle, exchanger, nav, resManager);
  }
}
