/*
 * Keeps the dialog header view in step with a state flow while the lifecycle is at or above the
 * given minimum state.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

/**
 * Биндер для шапки
 */
class AboutCategoriesHeaderBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<HeaderForDialogItem.State>,
    private val view: HeaderForDialogItemView,
) {
    suspend fun bind() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so bind should be launched
        // in its own coroutine. Collection is cancelled when the lifecycle drops below minState
        // and restarts when it reaches that state again.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                view.bindState(it)
            }
        }
    }
}
