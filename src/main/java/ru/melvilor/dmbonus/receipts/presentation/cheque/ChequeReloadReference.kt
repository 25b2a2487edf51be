/*
 * Gives the same callback as ChequeLoadReference: it launches ChequeResponseTask for the current
 * cheque in viewModelScope, or does nothing while cheque is null.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
fun ChequeReloadReference(receiver: ChequeViewModel): () -> Unit = {
    val cheque = receiver.cheque
    if (cheque != null) {
        receiver.viewModelScope.launch(block = ChequeResponseTask(receiver, cheque))
    }
}
