/*
 * Plays or cancels the fragment's birthday animation according to the PetBirthdayStatus values it
 * collects while the owner is at least minState.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus

internal suspend fun PetBirthdayAnimationCollector(owner: LifecycleOwner, minState: Lifecycle.State, flow: Flow<PetBirthdayStatus>, view: PetsEditorFragment) {
    // Collection restarts each time minState is reached and is cancelled below it, and this call
    // suspends until the owner is destroyed.
    owner.repeatOnLifecycle(minState) {
        flow.collect { status ->
            when (status) {
                PetBirthdayStatus.INACTIVE -> Unit
                PetBirthdayStatus.ACTIVE -> view.binding.birthdayAnimation.playAnimation()
                PetBirthdayStatus.COMPLETE -> view.binding.birthdayAnimation.cancelAnimation()
            }
        }
    }
}
