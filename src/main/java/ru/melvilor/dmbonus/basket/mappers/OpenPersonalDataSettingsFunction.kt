/*
 * A no-argument callback bound to a BasketBonusCardMapper receiver; invoking it calls
 * navPersonalDataSettings.openPersonalData on that mapper.
 */
package ru.melvilor.dmbonus.basket.mappers

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenPersonalDataSettingsFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver,  owner,  name,  signature,  flags), () -> Unit {
    override fun invoke() {
        (receiver as BasketBonusCardMapper).navPersonalDataSettings.openPersonalData()
    }
}
