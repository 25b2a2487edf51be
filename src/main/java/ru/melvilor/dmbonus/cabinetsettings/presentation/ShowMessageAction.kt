/*
 * Binds a no-argument action to a CabinetSettingsViewModel that shows the message by setting
 * isMessageVisible to true, the reverse of the hide action.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

class ShowMessageAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val viewModel = receiver as CabinetSettingsViewModel
        viewModel.isMessageVisible.value = true
        return Unit
    }
}
