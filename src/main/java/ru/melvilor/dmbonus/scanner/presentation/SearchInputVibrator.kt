/*
 * Handles a scanned string as a function. When auto-scan is allowed, it clears autoScanEnabled,
 * vibrates briefly, starts a short animation and launches a barcode lookup in the view model's
 * scope.
 */
package ru.melvilor.dmbonus.scanner.presentation

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SearchInputVibrator(private val receiver: ScannerViewModel) : (String) -> Unit {
    override fun invoke(scan: String) {
        if (receiver.isAutoScanAllowed) {
            receiver.autoScanEnabled = false
            (receiver.vibrationDelegate.app.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VibrationEffect.createOneShot(10, 50))
            // One mutable flag, starting true, is shared by the animation's reset action and the
            // lookup coroutine, so each sees changes the other makes.
            val first = Ref.BooleanRef().apply { element = true }
            receiver.animationsDelegate.playShortAnimation(LoadingResetAction(first, receiver), false)
            receiver.viewModelScope.launch {
                BarcodeLookupCoroutine(receiver, scan, first).lookup()
            }
        }
    }
}
