/*
 * A Dagger Factory for ServiceFeeViewModel. It holds one Provider per constructor parameter and,
 * on each get(), asks every provider for a value and passes the values to newInstance. The order
 * is navigator, error reporter, service-fee use case, resources, saved state. Nothing is cached
 * here, so two get() calls give two view models. create and newInstance let callers build the
 * factory or a view model without calling the constructors directly.
 */
package ru.melvilor.dmbonus.servicefee.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import ru.melvilor.dmbonus.ErrorReporter;
import ru.melvilor.dmbonus.nav.AppNavigator;
import ru.melvilor.dmbonus.servicefee.domain.ServiceFeeUseCase;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

/**
 * Each get() builds a new ServiceFeeViewModel from the providers, in the constructor's order.
 */
public final class ServiceFeeViewModel_Factory implements Factory<ServiceFeeViewModel> {
  private final Provider<AppNavigator> navProvider;
  private final Provider<ErrorReporter> exceptionHandlerDelegateProvider;
  private final Provider<ServiceFeeUseCase> getServiceFeeContentUseCaseProvider;
  private final Provider<ResourceProvider> resManagerProvider;
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ServiceFeeViewModel_Factory(Provider<AppNavigator> navProvider,
      Provider<ErrorReporter> exceptionHandlerDelegateProvider,
      Provider<ServiceFeeUseCase> getServiceFeeContentUseCaseProvider,
      Provider<ResourceProvider> resManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navProvider = navProvider;
    this.exceptionHandlerDelegateProvider = exceptionHandlerDelegateProvider;
    this.getServiceFeeContentUseCaseProvider = getServiceFeeContentUseCaseProvider;
    this.resManagerProvider = resManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ServiceFeeViewModel get() {
    // Each call asks all five providers again. Whether a provider returns a shared or a new object
    // is up to that provider.
    return newInstance(navProvider.get(), exceptionHandlerDelegateProvider.get(), getServiceFeeContentUseCaseProvider.get(), resManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static ServiceFeeViewModel_Factory create(Provider<AppNavigator> navProvider,
      Provider<ErrorReporter> exceptionHandlerDelegateProvider,
      Provider<ServiceFeeUseCase> getServiceFeeContentUseCaseProvider,
      Provider<ResourceProvider> resManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the providers. None of them is called until get().
    return new ServiceFeeViewModel_Factory(navProvider, exceptionHandlerDelegateProvider, getServiceFeeContentUseCaseProvider, resManagerProvider, savedStateHandleProvider);
  }

  public static ServiceFeeViewModel newInstance(AppNavigator nav,
      ErrorReporter exceptionHandlerDelegate,
      ServiceFeeUseCase getServiceFeeContentUseCase,
      ResourceProvider resManager,
      SavedStateHandle savedStateHandle) {
    // Passes the values on exactly as given. Nothing here checks them for null.
    return new ServiceFeeViewModel(nav, exceptionHandlerDelegate, getServiceFeeContentUseCase, resManager, savedStateHandle);
  }
}
