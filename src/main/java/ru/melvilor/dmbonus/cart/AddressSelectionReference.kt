/*
 * Wraps CartProductsDelegate.buildItemState as a two-argument function value, so it can be passed
 * wherever a (CartEntriesModel, RequiredAddressDataModel?) -> Any? is expected.
 */
package ru.melvilor.dmbonus.cart

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

class AddressSelectionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (CartEntriesModel, RequiredAddressDataModel?) -> Any? {

    override fun invoke(entry: CartEntriesModel, model: RequiredAddressDataModel?): Any? {
        // A receiver that is not a CartProductsDelegate makes this cast throw ClassCastException
        // on each call.
        return (receiver as CartProductsDelegate).buildItemState(entry, model)
    }
}
