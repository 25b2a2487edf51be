/*
 * Supplies the reload callback for the error state. Each invoke launches a new loader in the view
 * model's scope, without forcing a refresh.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReloadReceivingMethods(private val receiver: ReceivingMethodsViewModel) : () -> Unit {

    override fun invoke() {
        receiver.viewModelScope.launch {
            ReceivingMethodsLoader(receiver, false).load()
        }
    }
}
