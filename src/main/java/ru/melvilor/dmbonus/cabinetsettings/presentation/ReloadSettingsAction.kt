/*
 * Binds a no-argument action to a CabinetSettingsViewModel that starts loadSettings(false) in
 * viewModelScope and returns at once, so callers do not wait for the load and it is cancelled with
 * that scope.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

class ReloadSettingsAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        val viewModel = receiver as CabinetSettingsViewModel
        viewModel.viewModelScope.launch { viewModel.loadSettings(false) }
        return Unit
    }
}
