/*
 * Waits on a flow of saved cheque Uris for the owner's lifetime. repeatOnLifecycle starts the
 * collection whenever the owner reaches the given state and cancels it below that state. collect
 * suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Shares each cheque PDF the view model has saved: its Uri goes to the system share sheet.
 */
internal class ChequeEventsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val stateFlow: Flow<Uri>,
    private val fragment: ChequeFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state) {
            stateFlow.collect { uri ->
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("application/pdf")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
