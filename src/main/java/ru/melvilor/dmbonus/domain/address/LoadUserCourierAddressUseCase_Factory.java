/*
 * Dagger factory that assembles LoadUserCourierAddressUseCase from three repositories: the cabinet
 * address repository, the local address repository and the user self repository. create() wraps
 * the three providers in a factory. get() resolves each one and forwards the results to
 * newInstance, so every get() builds a new use case. Whether the repositories themselves are
 * shared depends on what their providers return.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository;
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;

public final class LoadUserCourierAddressUseCase_Factory implements Factory<LoadUserCourierAddressUseCase> {
    private final Provider<CabinetAddressRepository> addressRepositoryProvider;
    private final Provider<LocalAddressRepository> localAddressRepositoryProvider;
    private final Provider<UserSelfRepository> userRepositoryProvider;

    public LoadUserCourierAddressUseCase_Factory(Provider<CabinetAddressRepository> addressRepositoryProvider, Provider<LocalAddressRepository> localAddressRepositoryProvider, Provider<UserSelfRepository> userRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.localAddressRepositoryProvider = localAddressRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public LoadUserCourierAddressUseCase get() {
        // Provider values are taken in the order the constructor expects: cabinet, local, then
        // user repository.
        return newInstance(this.addressRepositoryProvider.get(), this.localAddressRepositoryProvider.get(), this.userRepositoryProvider.get());
    }

    public static LoadUserCourierAddressUseCase_Factory create(Provider<CabinetAddressRepository> addressRepositoryProvider, Provider<LocalAddressRepository> localAddressRepositoryProvider, Provider<UserSelfRepository> userRepositoryProvider) {
        return new LoadUserCourierAddressUseCase_Factory(addressRepositoryProvider, localAddressRepositoryProvider, userRepositoryProvider);
    }

    /**
     * Static, so it can build the use case from already resolved dependencies without a factory
     * instance.
     */
    public static LoadUserCourierAddressUseCase newInstance(CabinetAddressRepository cabinetAddressRepository, LocalAddressRepository localAddressRepository, UserSelfRepository userSelfRepository) {
        return new LoadUserCourierAddressUseCase(cabinetAddressRepository, localAddressRepository, userSelfRepository);
    }
}
