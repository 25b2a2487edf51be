/*
 * Holds the display options for a bottom sheet dialog: offsets, cancel behaviour, starting state,
 * full-screen mode and hide friction, plus a shared DEFAULT instance.
 */
package ru.melvilor.dmbonus.model.dialog

data class BottomSheetDialogSettings(
    // Set null for default
    val expandedOffsetPx: Int? = null,
    val peekHeightPx: Int? = null,
    val isCancelable: Boolean,
    val state: BottomSheetState,
    val skipCollapsed: Boolean,
    val isFullScreen: Boolean,
    @androidx.annotation.FloatRange(
        from = 0.0, to = 1.0,
        fromInclusive = true, toInclusive = true
    )
    val hideFriction: Float
) {
    /**
     * Sealed with exactly two object states, so a when over it can be exhaustive.
     */
    sealed interface BottomSheetState {
        object Collapsed : BottomSheetState

        object Expanded : BottomSheetState
    }

    companion object {
        private const val PEEK_HEIGHT_AUTO = -1
        /**
         * DEFAULT leaves expandedOffsetPx null but passes the -1 constant as peek height, and
         * starts expanded with friction 0.5.
         */
        val DEFAULT = BottomSheetDialogSettings(
            peekHeightPx = PEEK_HEIGHT_AUTO,
            isCancelable = true,
            state = BottomSheetState.Expanded,
            skipCollapsed = true,
            isFullScreen = false,
            hideFriction = 0.5f
        )
    }
}
