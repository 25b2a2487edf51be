/*
 * Builds MokkaPaymentInfoViewModel instances from eleven providers. get() pulls ten of them and
 * passes the values in constructor order through newInstance, then fills the view model's
 * dependencyProvider field from the eleventh before returning it. The constructor and create()
 * only store the providers, so no dependency is resolved until get() runs, and every get() call
 * asks each provider again. MokkaPaymentInfoViewModel_MembersInjector performs the same field
 * assignment for view models obtained some other way.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.banklimits.BankLimitsRepository;
import ru.melvilor.dmbonus.domain.mokka.MokkaRepository;
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MokkaPaymentInfoViewModel_Factory implements Factory<MokkaPaymentInfoViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BankLimitsRepository> bankLimitsRepositoryProvider;

  private final Provider<MokkaRepository> mokkaRepositoryProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<MokkaPaymentInfoMapper> mokkaPaymentInfoMapperProvider;

  private final Provider<MokkaPaymentInfoTariffsMapper> mokkaPaymentInfoTariffsMapperProvider;

  private final Provider<PaymentContentProvider> getPaymentContentInteractorProvider;

  /**
   * The only provider not handed to the constructor; its value lands in a field of the view model
   * after construction.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores references; none of the providers is queried here, so a null provider would fail
   * only once get() calls it.
   */
  public MokkaPaymentInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BankLimitsRepository> bankLimitsRepositoryProvider,
      Provider<MokkaRepository> mokkaRepositoryProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<MokkaPaymentInfoMapper> mokkaPaymentInfoMapperProvider,
      Provider<MokkaPaymentInfoTariffsMapper> mokkaPaymentInfoTariffsMapperProvider,
      Provider<PaymentContentProvider> getPaymentContentInteractorProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bankLimitsRepositoryProvider = bankLimitsRepositoryProvider;
    this.mokkaRepositoryProvider = mokkaRepositoryProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.mokkaPaymentInfoMapperProvider = mokkaPaymentInfoMapperProvider;
    this.mokkaPaymentInfoTariffsMapperProvider = mokkaPaymentInfoTariffsMapperProvider;
    this.getPaymentContentInteractorProvider = getPaymentContentInteractorProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MokkaPaymentInfoViewModel get() {
    // Each provider is queried once per call, in the listed order; whether a later call gets back
    // the same repository, mapper or navigator object depends on how those providers are scoped,
    // not on this factory.
    MokkaPaymentInfoViewModel instance = newInstance(savedStateHandleProvider.get(), bankLimitsRepositoryProvider.get(), mokkaRepositoryProvider.get(), navProvider.get(), featureProvider.get(), resManagerProvider.get(), generalExceptionHandlerDelegateProvider.get(), mokkaPaymentInfoMapperProvider.get(), mokkaPaymentInfoTariffsMapperProvider.get(), getPaymentContentInteractorProvider.get());
    // Set after the constructor has returned, so code running inside the MokkaPaymentInfoViewModel
    // constructor cannot rely on the injected PresentationDependencies value.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order.
   */
  public static MokkaPaymentInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BankLimitsRepository> bankLimitsRepositoryProvider,
      Provider<MokkaRepository> mokkaRepositoryProvider, Provider<Navigator> navProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<MokkaPaymentInfoMapper> mokkaPaymentInfoMapperProvider,
      Provider<MokkaPaymentInfoTariffsMapper> mokkaPaymentInfoTariffsMapperProvider,
      Provider<PaymentContentProvider> getPaymentContentInteractorProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new MokkaPaymentInfoViewModel_Factory(savedStateHandleProvider, bankLimitsRepositoryProvider, mokkaRepositoryProvider, navProvider, featureProvider, resManagerProvider, generalExceptionHandlerDelegateProvider, mokkaPaymentInfoMapperProvider, mokkaPaymentInfoTariffsMapperProvider, getPaymentContentInteractorProvider, dependencyProvider);
  }

  /**
   * Takes already-resolved values and calls the ten-argument constructor directly, skipping the
   * field step in get(), so a view model built here has no dependencyProvider until someone
   * assigns it.
   */
  public static MokkaPaymentInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      BankLimitsRepository bankLimitsRepository, MokkaRepository mokkaRepository, Navigator nav,
      FeatureFlags featureFlags, ResourceManager resManager,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      MokkaPaymentInfoMapper mokkaPaymentInfoMapper,
      MokkaPaymentInfoTariffsMapper mokkaPaymentInfoTariffsMapper,
      PaymentContentProvider getPaymentContentInteractor) {
    return new MokkaPaymentInfoViewModel(savedStateHandle, bankLimitsRepository, mokkaRepository, nav, featureFlags, resManager, generalExceptionHandlerDelegate, mokkaPaymentInfoMapper, mokkaPaymentInfoTariffsMapper, getPaymentContentInteractor);
  }
}
