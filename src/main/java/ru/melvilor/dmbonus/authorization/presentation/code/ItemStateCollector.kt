/*
 * Drives the fragment's progress indicator and text item from one flow of list items, fading views
 * by alpha rather than toggling visibility. A RequestState or null emission sets both alphas from
 * the request flags, a DmTextItem.State is bound to the text item and fades it in, and any other
 * item type is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal class ItemStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val itemFlow: Flow<RecyclerItem?>,
    private val fragment: AuthConfirmCodeFragment,
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            itemFlow.collect {
                // A null item hides both the progress and the text views.
                if (it == null || it is RequestState) {
                    // Example: a RequestState with isProgress true and isError false fades
                    // progress to 1 and the text item to 0, while null gives 0 for both.
                    val state = it as? RequestState
                    val progressAlpha = if (state?.isProgress == true) 1f else 0f
                    val errorAlpha = if (state?.isError == true) 1f else 0f
                    fragment.binding.progress.animate().alpha(progressAlpha).start()
                    fragment.binding.textItem.animate().alpha(errorAlpha).start()
                    return@collect
                }
                if (it is DmTextItem.State) {
                    val alpha = if (it == null) 0f else 1f
                    if (it != null) {
                        fragment.binding.textItem.bindState(it)
                    }
                    fragment.binding.textItem.animate().alpha(alpha).start()
                    return@collect
                }
            }
        }
    }
}
