/*
 * Configuration for a bottom sheet dialog's sizing, starting state and dismissal behaviour, with a
 * shared DEFAULT preset.
 */
package ru.melvilor.dmbonus.basepresentation.dialog

data class BottomSheetDialogSettings(
    val expandedOffsetPx: Int?,
    val peekHeightPx: Int?,
    val isCancelable: Boolean = true,
    val state: BottomSheetState,
    val skipCollapsed: Boolean,
    val isFullScreen: Boolean,
    val hideFriction: Float,
) {
    companion object {
        /**
         * Starts collapsed with collapsing skipped and keeps isCancelable at its default of true.
         */
        val DEFAULT = BottomSheetDialogSettings(
            expandedOffsetPx = null,
            peekHeightPx = -1,
            state = BottomSheetState.Collapsed,
            skipCollapsed = true,
            isFullScreen = false,
            hideFriction = 0.5f,
        )
    }

    /**
     * Sealed with two objects, so a when over the state needs no else branch.
     */
    sealed interface BottomSheetState{
        object Expanded: BottomSheetState
        object Collapsed: BottomSheetState
    }
}
