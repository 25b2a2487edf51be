/*
 * Gives a no-argument callback that, when called, reads the current cheque and launches
 * ChequeResponseTask for it in viewModelScope, or does nothing if cheque is null.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
fun ChequeLoadReference(receiver: ChequeViewModel): () -> Unit = {
    val cheque = receiver.cheque
    if (cheque != null) {
        receiver.viewModelScope.launch(block = ChequeResponseTask(receiver, cheque))
    }
}
