/*
 * Dagger factory for LoadUserAddressWithPayloadUseCase, which depends on the courier address
 * payload converter and on FindUserAddressUseCase. create() keeps the two providers. get() takes
 * one value from each and hands them to newInstance, which builds a new use case on every call.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadUserAddressWithPayloadUseCase_Factory implements Factory<LoadUserAddressWithPayloadUseCase> {
    private final Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider;
    private final Provider<FindUserAddressUseCase> findUserAddressUseCaseProvider;

    public LoadUserAddressWithPayloadUseCase_Factory(Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider, Provider<FindUserAddressUseCase> findUserAddressUseCaseProvider) {
        this.courierAddressPayloadConverterProvider = courierAddressPayloadConverterProvider;
        this.findUserAddressUseCaseProvider = findUserAddressUseCaseProvider;
    }

    @Override
    public LoadUserAddressWithPayloadUseCase get() {
        // The converter is fetched before the find-address use case, matching the constructor's
        // parameter order.
        return newInstance(this.courierAddressPayloadConverterProvider.get(), this.findUserAddressUseCaseProvider.get());
    }

    public static LoadUserAddressWithPayloadUseCase_Factory create(Provider<CourierAddressPayloadConverter> courierAddressPayloadConverterProvider, Provider<FindUserAddressUseCase> findUserAddressUseCaseProvider) {
        return new LoadUserAddressWithPayloadUseCase_Factory(courierAddressPayloadConverterProvider, findUserAddressUseCaseProvider);
    }

    /**
     * Usable without providers when both dependencies are already in hand.
     */
    public static LoadUserAddressWithPayloadUseCase newInstance(CourierAddressPayloadConverter courierAddressPayloadConverter, FindUserAddressUseCase findUserAddressUseCase) {
        return new LoadUserAddressWithPayloadUseCase(courierAddressPayloadConverter, findUserAddressUseCase);
    }
}
