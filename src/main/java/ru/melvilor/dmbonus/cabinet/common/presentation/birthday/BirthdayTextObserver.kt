/*
 * Binds a flow of text states to the subtitle of the birthday dialog while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class BirthdayTextObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DmTextItem.State?>,

    private val viewModel: BirthdayDialogFragment
) {
    suspend fun observe() {
        owner.repeatOnLifecycle(state) {
            flow.collect { state ->
                state?.run {
                    viewModel.binding.birthdayCabinetSubtitle.bindState(this)
                }
            }
        }
    }
}
