package ru.melvilor.dmbonus.presentation.services.provider;

import android.content.Context;
import android.content.res.Resources;

import pw.a_2;

import navigation.Navigator;
import interactor.ServicesInteractor;
import spannable.GetClickableSpannableString;
import auth.UserAuthorizationChecker;

/**
 * Unchecked and raw-type warnings are suppressed because the class implements a_2 without a type
 * argument.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceProviderPrivacyTermsViewModel_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<Navigator> navigationProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<ServicesInteractor> servicesInteractorProvider;

  private final a_2<GetClickableSpannableString> getClickableSpannableStringProvider;

  // Named isUserAuthorized but holds a UserAuthorizationChecker source, passed as the
  // constructor's last argument.
  private final a_2<UserAuthorizationChecker> isUserAuthorizedProvider;

  public ServiceProviderPrivacyTermsViewModel_Factory(a_2<Context> contextProvider,
      a_2<Navigator> navigationProvider, a_2<Resources> resourcesProvider,
      a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<GetClickableSpannableString> getClickableSpannableStringProvider,
      a_2<UserAuthorizationChecker> isUserAuthorizedProvider) {
    this.contextProvider = contextProvider;
    this.navigationProvider = navigationProvider;
    this.resourcesProvider = resourcesProvider;
    this.servicesInteractorProvider = servicesInteractorProvider;
    this.getClickableSpannableStringProvider = getClickableSpannableStringProvider;
    this.isUserAuthorizedProvider = isUserAuthorizedProvider;
  }

  // Asks all six a_2 fields for a value on every call and builds a fresh view model; nothing is
  // cached here.
  @Override
  public ServiceProviderPrivacyTermsViewModel get() {
    return newInstance(contextProvider.get(), navigationProvider.get(), resourcesProvider.get(), servicesInteractorProvider.get(), getClickableSpannableStringProvider.get(), isUserAuthorizedProvider.get());
  }

  // Only stores the given a_2 values; get() is not called on any of them until this factory's
  // get() runs.
  public static ServiceProviderPrivacyTermsViewModel_Factory create(
      a_2<Context> contextProvider, a_2<Navigator> navigationProvider,
      a_2<Resources> resourcesProvider,
      a_2<ServicesInteractor> servicesInteractorProvider,
      a_2<GetClickableSpannableString> getClickableSpannableStringProvider,
      a_2<UserAuthorizationChecker> isUserAuthorizedProvider) {
    return new ServiceProviderPrivacyTermsViewModel_Factory(contextProvider, navigationProvider, resourcesProvider, servicesInteractorProvider, getClickableSpannableStringProvider, isUserAuthorizedProvider);
  }

  // Arguments are forwarded unchanged and in this exact order to
  // ServiceProviderPrivacyTermsViewModel's constructor.
  public static ServiceProviderPrivacyTermsViewModel newInstance(Context context,
      Navigator navigation, Resources resources, ServicesInteractor servicesInteractor,
      GetClickableSpannableString getClickableSpannableString,
      UserAuthorizationChecker isUserAuthorized) {
    return new ServiceProviderPrivacyTermsViewModel(context, navigation, resources, servicesInteractor, getClickableSpannableString, isUserAuthorized);
  }
}
