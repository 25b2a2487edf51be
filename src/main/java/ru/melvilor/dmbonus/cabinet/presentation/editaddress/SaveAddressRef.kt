/*
 * Starts an address suggestion lookup for a chosen address off the main thread and hands the
 * success and failure to consumers bound to the view model.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

/**
 * Looks up the chosen address and handles the result on the main thread.
 */
internal class SaveAddressRef(
    private val owner: EditAddressViewModel
) : (Address) -> Unit {
    override fun invoke(address: Address) {
        // Both consumers run on the main thread, and the success consumer also receives the
        // original address.
        owner.locationRepository.suggestAddresses(address)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddressSearchResultConsumer<Any>(owner, address), SearchErrorConsumer<Any>(owner))
    }
}
