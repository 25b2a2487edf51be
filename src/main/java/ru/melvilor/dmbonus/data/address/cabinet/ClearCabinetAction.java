/*
 * Rx Action that, when run, nulls the repository's cached user-address model, leaving the
 * repository with no cached addresses.
 */
package ru.melvilor.dmbonus.data.address.cabinet;

import io.reactivex.rxjava3.functions.Action;

public final class ClearCabinetAction implements Action {

    public final UserAddressCabinetRepository repository;

    public ClearCabinetAction(UserAddressCabinetRepository userAddressCabinetRepository) {
        this.repository = userAddressCabinetRepository;
    }

    @Override
    public final void run() {
        this.repository.userAddressesCacheModel = null;
    }
}
