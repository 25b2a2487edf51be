/*
 * Creates CourierAddressInteractor objects from eight providers. The constructor and create only
 * store the providers. get resolves each provider in parameter order and hands the results
 * straight to the interactor's constructor through newInstance. No field injection follows, so
 * every dependency arrives through the constructor, and each get call yields a new interactor.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository;
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload;
import ru.melvilor.dmbonus.model.formatter.cabinet.UserAddressFormatter;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;

public final class CourierAddressInteractor_Factory implements Factory<CourierAddressInteractor> {
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CabinetAddressRepository> addressRepositoryProvider;

  private final Provider<LocalAddressRepository> localAddressRepositoryProvider;

  private final Provider<UserSelfRepository> userRepositoryProvider;

  private final Provider<UserAddressFormatter> userAddressFormatterProvider;

  private final Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * Holds the providers without calling them, so building the factory does not create any
   * dependency.
   */
  public CourierAddressInteractor_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CabinetAddressRepository> addressRepositoryProvider,
      Provider<LocalAddressRepository> localAddressRepositoryProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<UserAddressFormatter> userAddressFormatterProvider,
      Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider,
      Provider<FeatureFlags> featureProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.localAddressRepositoryProvider = localAddressRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userAddressFormatterProvider = userAddressFormatterProvider;
    this.courierAddressPayloadConverterProvider = courierAddressPayloadConverterProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public CourierAddressInteractor get() {
    // Provider calls are evaluated left to right, so if one throws, the later providers are never
    // asked and no interactor is built.
    return newInstance(dmPreferencesProvider.get(), locationRepositoryProvider.get(), addressRepositoryProvider.get(), localAddressRepositoryProvider.get(), userRepositoryProvider.get(), userAddressFormatterProvider.get(), courierAddressPayloadConverterProvider.get(), featureProvider.get());
  }

  /**
   * Does the same as the constructor, for callers that obtain the factory through a static method.
   */
  public static CourierAddressInteractor_Factory create(
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CabinetAddressRepository> addressRepositoryProvider,
      Provider<LocalAddressRepository> localAddressRepositoryProvider,
      Provider<UserSelfRepository> userRepositoryProvider,
      Provider<UserAddressFormatter> userAddressFormatterProvider,
      Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider,
      Provider<FeatureFlags> featureProvider) {
    return new CourierAddressInteractor_Factory(dmPreferencesProvider, locationRepositoryProvider, addressRepositoryProvider, localAddressRepositoryProvider, userRepositoryProvider, userAddressFormatterProvider, courierAddressPayloadConverterProvider, featureProvider);
  }

  /**
   * Lets callers that already hold all eight dependencies build the interactor without providers.
   * The arguments pass through unchanged and in the same order.
   */
  public static CourierAddressInteractor newInstance(AppPreferences dmPreferences,
      LocationRepository locationRepository, CabinetAddressRepository addressRepository,
      LocalAddressRepository localAddressRepository, UserSelfRepository userRepository,
      UserAddressFormatter userAddressFormatter,
      CourierAddressPayloadConverter courierAddressPayloadConverter, FeatureFlags feature) {
    return new CourierAddressInteractor(dmPreferences, locationRepository, addressRepository, localAddressRepository, userRepository, userAddressFormatter, courierAddressPayloadConverter, feature);
  }
}
