package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

/**
 * Looks up the chosen address and handles the result on the main thread.
 */
internal class SaveAddressRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), (Address) -> Unit {
    override fun invoke(p1: Address) {
        val owner = receiver as EditAddressViewModel
        // The lookup runs on io, and both consumers run on the main thread. The chosen address
        // goes to the result consumer with the lookup result.
        owner.locationRepository.searchAddress(p1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddressSearchResultConsumer(owner, p1), SearchErrorConsumer(owner))
    }
}
