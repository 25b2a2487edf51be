/*
 * Callable that puts off the DAO address query until call() runs and returns whatever getAddresses
 * yields; construction touches no storage.
 */
package ru.melvilor.dmbonus.data.address.local;

import java.util.concurrent.Callable;

public final class AddressesCallable implements Callable {

    public final UserAddressLocalRepository repository;

    public AddressesCallable(UserAddressLocalRepository userAddressLocalRepository) {
        this.repository = userAddressLocalRepository;
    }

    @Override
    public final Object call() {
        return this.repository.addressDao.getAddresses();
    }
}
