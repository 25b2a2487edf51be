/*
 * Describes what a bottom sheet view renders and how it receives it. A State holds the sheet's
 * behaviour state, optional content, display options and callbacks, and a View gets a whole State,
 * or null, through bindState.
 */
package ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet

import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.uikit.ViewDimension

class TriggerCommunicationBottomSheet {

    /**
     * behaviourState is a plain Int, so it takes the BottomSheetBehavior state values, such as
     * TriggerBottomSheetInitState.behaviorState.
     */
    data class State(
        val behaviourState: Int,
        val contentState: ContentState?,
        val skipCollapsedMode: SkipCollapsedMode = SkipCollapsedMode.NEVER,
        val isBackgroundVisible: Boolean = false,
        val peekHeight: ViewDimension? = null,
        val onCloseClicked: (() -> Unit)? = null,
        val onBehaviourStateChanged: ((newBehaviourState: Int) -> Unit)? = null,
        val onBackgroundClicked: (() -> Unit)? = null,
        val scrollVerticalDirection: ScrollVerticalDirection? = null,
    )

    enum class SkipCollapsedMode {
        ALWAYS,
        NEVER,
        WHEN_DRAGGING
    }

    enum class ScrollVerticalDirection {
        TOP,
        BOTTOM
    }

    interface View {

        fun bindState(state: State?)
    }
}
