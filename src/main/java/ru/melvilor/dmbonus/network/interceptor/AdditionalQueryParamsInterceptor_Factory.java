/*
 * Constructs AdditionalQueryParamsInterceptor for Dagger from seven parameter sources: required
 * address, region, minimum order quantity, service fee, disabled in-store interval preselection,
 * in-store nearest interval and user rating payments. The factory holds a Provider for each one.
 * get() wraps every provider in DoubleCheck.lazy and passes the resulting Lazy handles to
 * newInstance, which calls the interceptor constructor in the same argument order. None of the
 * seven dependencies is created when the interceptor is built; each is resolved the first time the
 * interceptor calls get() on its Lazy.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.cartCheckout.DisabledInstoreIntervalPreselectionParams;
import ru.melvilor.dmbonus.domain.cartCheckout.InstoreNearestIntervalParams;
import ru.melvilor.dmbonus.domain.cartCheckout.UserRatingPaymentsParams;
import ru.melvilor.dmbonus.domain.orders.MinOrderQuantityAdditionalParams;
import ru.melvilor.dmbonus.domain.region.RegionQueryParamsProvider;
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressParamsProvider;
import ru.melvilor.dmbonus.servicefee.api.domain.ServiceFeeDomainParams;

public final class AdditionalQueryParamsInterceptor_Factory implements Factory<AdditionalQueryParamsInterceptor> {
  /**
   * Each field is a Provider, not an instance, so constructing the factory does not touch any
   * parameter source.
   */
  private final Provider<RequiredAddressParamsProvider> getRequiredAddressParamsUseCaseProvider;

  private final Provider<RegionQueryParamsProvider> getRegionParamsUseCaseProvider;

  private final Provider<MinOrderQuantityAdditionalParams> minOrderAdditionalParamsUseCaseProvider;

  private final Provider<ServiceFeeDomainParams> serviceFeeAdditionalParamsUseCaseProvider;

  private final Provider<DisabledInstoreIntervalPreselectionParams> disabledInstoreIntervalAdditionalParamsUseCaseProvider;

  private final Provider<InstoreNearestIntervalParams> displayInstoreFirstIntervalAdditionalParamsUseCaseProvider;

  private final Provider<UserRatingPaymentsParams> paymentsByUserRatingAdditionalParamsUseCaseProvider;

  public AdditionalQueryParamsInterceptor_Factory(
      Provider<RequiredAddressParamsProvider> getRequiredAddressParamsUseCaseProvider,
      Provider<RegionQueryParamsProvider> getRegionParamsUseCaseProvider,
      Provider<MinOrderQuantityAdditionalParams> minOrderAdditionalParamsUseCaseProvider,
      Provider<ServiceFeeDomainParams> serviceFeeAdditionalParamsUseCaseProvider,
      Provider<DisabledInstoreIntervalPreselectionParams> disabledInstoreIntervalAdditionalParamsUseCaseProvider,
      Provider<InstoreNearestIntervalParams> displayInstoreFirstIntervalAdditionalParamsUseCaseProvider,
      Provider<UserRatingPaymentsParams> paymentsByUserRatingAdditionalParamsUseCaseProvider) {
    this.getRequiredAddressParamsUseCaseProvider = getRequiredAddressParamsUseCaseProvider;
    this.getRegionParamsUseCaseProvider = getRegionParamsUseCaseProvider;
    this.minOrderAdditionalParamsUseCaseProvider = minOrderAdditionalParamsUseCaseProvider;
    this.serviceFeeAdditionalParamsUseCaseProvider = serviceFeeAdditionalParamsUseCaseProvider;
    this.disabledInstoreIntervalAdditionalParamsUseCaseProvider = disabledInstoreIntervalAdditionalParamsUseCaseProvider;
    this.displayInstoreFirstIntervalAdditionalParamsUseCaseProvider = displayInstoreFirstIntervalAdditionalParamsUseCaseProvider;
    this.paymentsByUserRatingAdditionalParamsUseCaseProvider = paymentsByUserRatingAdditionalParamsUseCaseProvider;
  }

  public static AdditionalQueryParamsInterceptor_Factory create(
      Provider<RequiredAddressParamsProvider> getRequiredAddressParamsUseCaseProvider,
      Provider<RegionQueryParamsProvider> getRegionParamsUseCaseProvider,
      Provider<MinOrderQuantityAdditionalParams> minOrderAdditionalParamsUseCaseProvider,
      Provider<ServiceFeeDomainParams> serviceFeeAdditionalParamsUseCaseProvider,
      Provider<DisabledInstoreIntervalPreselectionParams> disabledInstoreIntervalAdditionalParamsUseCaseProvider,
      Provider<InstoreNearestIntervalParams> displayInstoreFirstIntervalAdditionalParamsUseCaseProvider,
      Provider<UserRatingPaymentsParams> paymentsByUserRatingAdditionalParamsUseCaseProvider) {
    // The argument order here must match the constructor. Each of the seven parameters has a
    // distinct type, so a swap fails to compile rather than miswiring silently.
    return new AdditionalQueryParamsInterceptor_Factory(getRequiredAddressParamsUseCaseProvider, getRegionParamsUseCaseProvider, minOrderAdditionalParamsUseCaseProvider, serviceFeeAdditionalParamsUseCaseProvider, disabledInstoreIntervalAdditionalParamsUseCaseProvider, displayInstoreFirstIntervalAdditionalParamsUseCaseProvider, paymentsByUserRatingAdditionalParamsUseCaseProvider);
  }

  /**
   * Takes Lazy handles rather than values, so a caller that already holds Lazy wrappers can build
   * the interceptor without a factory. It performs no null checks of its own.
   */
  public static AdditionalQueryParamsInterceptor newInstance(
      Lazy<RequiredAddressParamsProvider> getRequiredAddressParamsUseCase,
      Lazy<RegionQueryParamsProvider> getRegionParamsUseCase,
      Lazy<MinOrderQuantityAdditionalParams> minOrderAdditionalParamsUseCase,
      Lazy<ServiceFeeDomainParams> serviceFeeAdditionalParamsUseCase,
      Lazy<DisabledInstoreIntervalPreselectionParams> disabledInstoreIntervalAdditionalParamsUseCase,
      Lazy<InstoreNearestIntervalParams> displayInstoreFirstIntervalAdditionalParamsUseCase,
      Lazy<UserRatingPaymentsParams> paymentsByUserRatingAdditionalParamsUseCase) {
    // Arguments are passed straight through in the constructor's order, Lazy wrappers included.
    return new AdditionalQueryParamsInterceptor(getRequiredAddressParamsUseCase, getRegionParamsUseCase, minOrderAdditionalParamsUseCase, serviceFeeAdditionalParamsUseCase, disabledInstoreIntervalAdditionalParamsUseCase, displayInstoreFirstIntervalAdditionalParamsUseCase, paymentsByUserRatingAdditionalParamsUseCase);
  }

  /**
   * This factory caches nothing itself, so each call yields a separate interceptor.
   */
  @Override
  public AdditionalQueryParamsInterceptor get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches the
    // result for later calls, so one interceptor sees a single value per dependency even if the
    // provider would hand out new ones. Because the wrappers are made here and not resolved, the
    // cost of building each source is paid only if the interceptor actually uses it.
    return newInstance(DoubleCheck.lazy(getRequiredAddressParamsUseCaseProvider), DoubleCheck.lazy(getRegionParamsUseCaseProvider), DoubleCheck.lazy(minOrderAdditionalParamsUseCaseProvider), DoubleCheck.lazy(serviceFeeAdditionalParamsUseCaseProvider), DoubleCheck.lazy(disabledInstoreIntervalAdditionalParamsUseCaseProvider), DoubleCheck.lazy(displayInstoreFirstIntervalAdditionalParamsUseCaseProvider), DoubleCheck.lazy(paymentsByUserRatingAdditionalParamsUseCaseProvider));
  }
}
