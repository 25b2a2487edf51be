/*
 * Builds a DolyameBlockDelegate from six providers: payment processing, the general exception
 * handler, resources, analytics, navigation and feature flags. The constructor and create only
 * store the providers, and nothing is resolved until get runs. get fetches each dependency and
 * hands them to newInstance. newInstance can also be called directly with ready instances, without
 * going through the providers.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class DolyameBlockDelegate_Factory implements Factory<DolyameBlockDelegate> {
  /**
   * Each provider field is read only inside get, so a provider that throws does so from get, not
   * when the factory is created.
   */
  private final Provider<PaymentProcessingUseCase> paymentProcessInteractorProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  public DolyameBlockDelegate_Factory(
      Provider<PaymentProcessingUseCase> paymentProcessInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    this.paymentProcessInteractorProvider = paymentProcessInteractorProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.resManagerProvider = resManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
  }

  public static DolyameBlockDelegate_Factory create(
      Provider<PaymentProcessingUseCase> paymentProcessInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Analytics> analyticsProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider) {
    return new DolyameBlockDelegate_Factory(paymentProcessInteractorProvider, generalExceptionHandlerDelegateProvider, resManagerProvider, analyticsProvider, navProvider, featureProvider);
  }

  public static DolyameBlockDelegate newInstance(
      PaymentProcessingUseCase paymentProcessInteractor,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      ResourceManager resManager, Analytics analytics, Navigator nav,
      FeatureFlags feature) {
    // Arguments are positional and all six types differ, so passing them in the wrong order fails
    // to compile instead of wiring the delegate wrongly.
    return new DolyameBlockDelegate(paymentProcessInteractor, generalExceptionHandlerDelegate, resManager, analytics, nav, feature);
  }

  @Override
  public DolyameBlockDelegate get() {
    // Java evaluates these calls left to right, so payment processing is resolved first and
    // feature flags last. If one provider throws, the later ones are never asked and no delegate
    // is built.
    return newInstance(paymentProcessInteractorProvider.get(), generalExceptionHandlerDelegateProvider.get(), resManagerProvider.get(), analyticsProvider.get(), navProvider.get(), featureProvider.get());
  }
}
