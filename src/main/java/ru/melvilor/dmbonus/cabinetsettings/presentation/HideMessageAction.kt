/*
 * Binds a no-argument action to a CabinetSettingsViewModel that hides the message by setting
 * isMessageVisible to false.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlin.jvm.internal.FunctionReferenceImpl

class HideMessageAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val viewModel = receiver as CabinetSettingsViewModel
        viewModel.isMessageVisible.value = false
        return Unit
    }
}
