package ru.melvilor.dmbonus.presentation.services.provider;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.servicesjournal.domain.ServicesInteractor;
import ru.melvilor.dmbonus.utils.ClickableSpannableStringProvider;
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl;

/**
 * Unchecked and raw-type warnings are suppressed because the class implements Provider without a type
 * argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProviderPrivacyTermsViewModel_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ServicesInteractor> servicesInteractorProvider;

  private final Provider<ClickableSpannableStringProvider> getClickableSpannableStringProvider;

  // Named isUserAuthorized but holds a IsAuthorizedUseCaseImpl source, passed as the
  // constructor's last argument.
  private final Provider<IsAuthorizedUseCaseImpl> isUserAuthorizedProvider;

  public ServiceProviderPrivacyTermsViewModel_Factory(Provider<Context> contextProvider,
      Provider<Navigator> navigationProvider, Provider<Resources> resourcesProvider,
      Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<ClickableSpannableStringProvider> getClickableSpannableStringProvider,
      Provider<IsAuthorizedUseCaseImpl> isUserAuthorizedProvider) {
    this.contextProvider = contextProvider;
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.getClickableSpannableStringProvider = getClickableSpannableStringProvider;
    this.isUserAuthorizedProvider = isUserAuthorizedProvider;
  }

  // Asks all six Provider fields for a value on every call and builds a fresh view model; nothing is
  // cached here.
  @Override
  public ServiceProviderPrivacyTermsViewModel get() {
    return newInstance(contextProvider.get(), navigationProvider.get(), resourcesProvider.get(), servicesInteractorProvider.get(), getClickableSpannableStringProvider.get(), isUserAuthorizedProvider.get());
  }

  // Only stores the given Provider values; get() is not called on any of them until this factory's
  // get() runs.
  public static ServiceProviderPrivacyTermsViewModel_Factory create(
      Provider<Context> contextProvider, Provider<Navigator> navigationProvider,
      Provider<Resources> resourcesProvider,
      Provider<ServicesInteractor> servicesInteractorProvider,
      Provider<ClickableSpannableStringProvider> getClickableSpannableStringProvider,
      Provider<IsAuthorizedUseCaseImpl> isUserAuthorizedProvider) {
    return new ServiceProviderPrivacyTermsViewModel_Factory(contextProvider, navigationProvider, resourcesProvider, servicesInteractorProvider, getClickableSpannableStringProvider, isUserAuthorizedProvider);
  }

  // Arguments are forwarded unchanged and in this exact order to
  // ServiceProviderPrivacyTermsViewModel's constructor.
  public static ServiceProviderPrivacyTermsViewModel newInstance(Context context,
      Navigator navigation, Resources resources, ServicesInteractor servicesInteractor,
      ClickableSpannableStringProvider getClickableSpannableString,
      IsAuthorizedUseCaseImpl isUserAuthorized) {
    return new ServiceProviderPrivacyTermsViewModel(context, navigation, resources, servicesInteractor, getClickableSpannableString, isUserAuthorized);
  }
}
