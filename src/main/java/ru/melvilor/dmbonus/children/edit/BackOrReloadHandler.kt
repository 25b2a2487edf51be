/*
 * Dispatches a no-argument callback by jsId. A value of 0 handles leaving the child edit screen on
 * a ChildEditViewModel, and any other value starts loading on a PromotionsViewModel. The target is
 * cast to the matching type, so a mismatched pair throws ClassCastException.
 */
package ru.melvilor.dmbonus.children.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.usersapi.children.model.EditChildState
import ru.melvilor.dmbonus.ext.emitUnitEvent
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel
import ru.melvilor.dmbonus.mainpage.main.promotionspage.StartLoadingCoroutine

class BackOrReloadHandler(private val target:Any, private val jsId:Int): Function0<Any> {
    override fun invoke(): Any {
        return when (jsId) {
            0 -> {
                val viewModel = target as ChildEditViewModel
                // Unsaved edits ask for confirmation instead of leaving the screen
                if (viewModel.editState is EditChildState.Edit && viewModel.hasChanges()) {
                    viewModel.exitConfirmationEvent.emitUnitEvent()
                } else {
                    viewModel.nav.pop()
                }
                // Each branch returns Unit to satisfy the Any result of Function0.
                Unit
            }
            else -> {
                val viewModel = target as PromotionsViewModel
                // The coroutine runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = StartLoadingCoroutine(null, viewModel))
                Unit
            }
        }
    }
}
