/*
 * Dagger factory that builds a FindUserAddressUseCase from a location repository, an address
 * formatter and a feature-flag manager. create() stores the three providers. Each get() asks every
 * provider for a value and passes the values to newInstance, which calls the constructor, so each
 * get() yields a new use case. newInstance can also be called directly with dependencies already
 * in hand.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.formatter.AddressFormatter;
import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class FindUserAddressUseCase_Factory implements Factory<FindUserAddressUseCase> {
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<AddressFormatter> userAddressFormatterProvider;
    private final Provider<FeatureFlagManager> featureProvider;

    public FindUserAddressUseCase_Factory(Provider<LocationRepository> locationRepositoryProvider, Provider<AddressFormatter> userAddressFormatterProvider, Provider<FeatureFlagManager> featureProvider) {
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.userAddressFormatterProvider = userAddressFormatterProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public FindUserAddressUseCase get() {
        // Providers are read in constructor order: repository, formatter, flag manager; a provider
        // that throws aborts the build.
        return newInstance(this.locationRepositoryProvider.get(), this.userAddressFormatterProvider.get(), this.featureProvider.get());
    }

    public static FindUserAddressUseCase_Factory create(Provider<LocationRepository> locationRepositoryProvider, Provider<AddressFormatter> userAddressFormatterProvider, Provider<FeatureFlagManager> featureProvider) {
        return new FindUserAddressUseCase_Factory(locationRepositoryProvider, userAddressFormatterProvider, featureProvider);
    }

    /**
     * No null checks are made here; the arguments go straight to the constructor.
     */
    public static FindUserAddressUseCase newInstance(LocationRepository locationRepository, AddressFormatter addressFormatter, FeatureFlagManager featureFlagManager) {
        return new FindUserAddressUseCase(locationRepository, addressFormatter, featureFlagManager);
    }
}
