/*
 * Collects button states while the owner's lifecycle is at least the given state and binds each
 * one to the button container.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import kotlinx.coroutines.flow.Flow

internal class FilterCategoryButtonObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MainButtonContainer.State>,
    private val buttonContainer: MainButtonContainerView
) {

    /**
     * repeatOnLifecycle suspends until the owner is destroyed, restarting collection with a new
     * emitter each time state is reached again.
     */
    suspend fun observe() = owner.repeatOnLifecycle(state) { flow.collect(FilterCategoryButtonEmitter(buttonContainer)) }
}
