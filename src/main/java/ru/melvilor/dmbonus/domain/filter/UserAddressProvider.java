/*
 * A Callable that returns the UserAddressModel given to the constructor on every call. This lets
 * an already known address stand in wherever a deferred Callable source is expected.
 */
package ru.melvilor.dmbonus.domain.filter;

import java.util.concurrent.Callable;

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel;

public final class UserAddressProvider implements Callable {
    public final UserAddressModel wrapped;

    public UserAddressProvider(UserAddressModel userAddressModel) {
        this.wrapped = userAddressModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.wrapped;
    }
}
