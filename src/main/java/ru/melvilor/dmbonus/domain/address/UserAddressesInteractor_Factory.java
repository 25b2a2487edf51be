/*
 * Dagger factory that builds UserAddressesInteractor from four dependencies: the cabinet and local
 * address repositories, the user self repository and the user filters repository. create() wraps
 * the four providers. Each get() resolves all of them and passes the values to newInstance, which
 * calls the constructor, so every get() returns a new interactor.
 */
package ru.melvilor.dmbonus.domain.address;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository;
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository;
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository;
import ru.melvilor.dmbonus.user.api.UserSelfRepository;

public final class UserAddressesInteractor_Factory implements Factory<UserAddressesInteractor> {
    private final Provider<CabinetAddressRepository> cabinetAddressRepositoryProvider;
    /**
     * Declared second but passed fourth: the filters repository is the last constructor argument
     * everywhere in this class.
     */
    private final Provider<UserFiltersRepository> deliveryFiltersRepositoryProvider;
    private final Provider<LocalAddressRepository> localAddressRepositoryProvider;
    private final Provider<UserSelfRepository> userRepositoryProvider;

    /**
     * Parameter order here is cabinet, local, user, filters; create() and newInstance use the same
     * order, so callers must not follow the field order.
     */
    public UserAddressesInteractor_Factory(Provider<CabinetAddressRepository> cabinetAddressRepositoryProvider, Provider<LocalAddressRepository> localAddressRepositoryProvider, Provider<UserSelfRepository> userRepositoryProvider, Provider<UserFiltersRepository> deliveryFiltersRepositoryProvider) {
        this.cabinetAddressRepositoryProvider = cabinetAddressRepositoryProvider;
        this.localAddressRepositoryProvider = localAddressRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.deliveryFiltersRepositoryProvider = deliveryFiltersRepositoryProvider;
    }

    @Override
    public UserAddressesInteractor get() {
        // Each get() calls all four providers once, in constructor order; an exception from any of
        // them stops the build.
        return newInstance(this.cabinetAddressRepositoryProvider.get(), this.localAddressRepositoryProvider.get(), this.userRepositoryProvider.get(), this.deliveryFiltersRepositoryProvider.get());
    }

    public static UserAddressesInteractor_Factory create(Provider<CabinetAddressRepository> cabinetAddressRepositoryProvider, Provider<LocalAddressRepository> localAddressRepositoryProvider, Provider<UserSelfRepository> userRepositoryProvider, Provider<UserFiltersRepository> deliveryFiltersRepositoryProvider) {
        return new UserAddressesInteractor_Factory(cabinetAddressRepositoryProvider, localAddressRepositoryProvider, userRepositoryProvider, deliveryFiltersRepositoryProvider);
    }

    public static UserAddressesInteractor newInstance(CabinetAddressRepository cabinetAddressRepository, LocalAddressRepository localAddressRepository, UserSelfRepository userSelfRepository, UserFiltersRepository userFiltersRepository) {
        return new UserAddressesInteractor(cabinetAddressRepository, localAddressRepository, userSelfRepository, userFiltersRepository);
    }
}
