/*
 * Feeds a main button state flow into a ButtonsStateEmitter that writes to the given binding, but
 * only while the lifecycle owner is at or above lifecycleState.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.promocoins.impl.databinding.PromocoinsMainButtonDialogBinding
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class ButtonsStateObserver(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State?>,
    private val binding: PromocoinsMainButtonDialogBinding,
) {

    internal suspend fun observe() {
        // repeatOnLifecycle starts collecting when the owner reaches lifecycleState and cancels
        // when it drops below. It restarts with a new emitter on return and returns only once the
        // owner is destroyed, so observe needs its own coroutine.
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect(ButtonsStateEmitter(binding))
        }
    }
}
