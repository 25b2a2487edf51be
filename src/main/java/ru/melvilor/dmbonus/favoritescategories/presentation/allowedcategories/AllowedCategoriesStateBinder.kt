package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

/**
 * Launch block in a coroutine; it suspends until the owner is destroyed. State must not be
 * INITIALIZED.
 */
class AllowedCategoriesStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val dialog: AllowedCategoriesFragment
) {

    // Binds every emitted request state to the screen while the owner is at least in the given lifecycle state
    val block: suspend CoroutineScope.() -> Unit = {
        owner.repeatOnLifecycle(state) {
            flow.collect(FlowCollector { value -> bindState(dialog, value) })
        }
    }

    // Content views are shown only while the request is idle
    private fun bindState(dialog: AllowedCategoriesFragment, state: RequestState) {
        // binding is read on every emission, so it must exist whenever the owner is at least in
        // state.
        dialog.binding.run {
            val visibilityState = state.isIdle()
            progressErrorView.bindState(state)
            // GONE rather than INVISIBLE, so hidden views take no layout space.
            allowedCategoriesTitleView.visibility = if (visibilityState) View.VISIBLE else View.GONE
            allowedCategoriesScrollView.visibility = if (visibilityState) View.VISIBLE else View.GONE
            allowedCategoriesFooterView.visibility = if (visibilityState) View.VISIBLE else View.GONE
        }
    }
}
