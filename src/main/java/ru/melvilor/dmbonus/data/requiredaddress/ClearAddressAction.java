/*
 * An Rx Action that sets the repository's pendingRequest field to null when it runs; running it
 * again changes nothing more.
 */
package ru.melvilor.dmbonus.data.requiredaddress;

import io.reactivex.rxjava3.functions.Action;

public final class ClearAddressAction implements Action {
    public final RequiredAddressRepository repository;

    public ClearAddressAction(RequiredAddressRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        repository.pendingRequest = null;
    }
}
