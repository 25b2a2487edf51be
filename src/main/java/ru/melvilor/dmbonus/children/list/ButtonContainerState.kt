package ru.melvilor.dmbonus.children.list

import androidx.core.view.isVisible
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView

/** The list's button state (ChildListViewModel.progressFlow): none while loading hides the container. */
internal fun MainButtonContainerView.bindState(state: Any?) {
    isVisible = state is MainButtonContainer.State
    if (state is MainButtonContainer.State) bindState(state)
}
