/*
 * Binds each QR code model to the fragment's two QR views while the owner is at least at minState.
 * personalState goes to secondaryQrCode and familyState goes to qrCode. A null state leaves its
 * view as it was, with no clearing or hiding.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.content.BonusCardQrCodeDelegate
import kotlinx.coroutines.flow.Flow

class QrContentCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<BonusCardQrCodeDelegate.QrCodeStateModel>,
    private val fragment: BonusCardInformationFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { model ->
                with(fragment) {
                    model.personalState?.let { binding.secondaryQrCode.bindState(it) }
                    model.familyState?.let { binding.qrCode.bindState(it) }
                }
            }
        }
    }
}
