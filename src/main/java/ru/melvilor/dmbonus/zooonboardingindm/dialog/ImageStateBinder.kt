/*
 * Renders each ImageItem.State from a flow onto an ImageItemView. It collects only while the owner
 * is at least in the given state and resumes on each return to it.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemView
import kotlinx.coroutines.flow.Flow

internal class ImageStateBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ImageItem.State>,
    private val imageView: ImageItemView
)  {
    /**
     * Suspends the calling coroutine until the owner's lifecycle is destroyed, so it needs a
     * coroutine of its own.
     */
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                imageView.bindState(it)
            }
        }
    }
}
