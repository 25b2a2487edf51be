/*
 * Models a view size as a sealed set of cases. Each case resolves to the Int that Android layout
 * params expect: raw pixels, dp converted to pixels, or the match-parent, match-constraint and
 * wrap-content constants.
 */
package ru.melvilor.dmbonus.uikit

import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.utils.DimensionUtils

/**
 * View dimension representation.
 * Note: [value] return valid dimension value for Android [View].
 */
sealed interface ViewDimension {

    val value: Int

    data class Px(override val value: Int) : ViewDimension

    data class Dp(val dpValue: Int) : ViewDimension {
        /**
         * Converted once at construction through DimensionUtils, not recomputed on each read.
         */
        override val value: Int = DimensionUtils.toPx(dpValue.dp)
    }

    object MatchParent : ViewDimension {
        override val value: Int = ViewGroup.LayoutParams.MATCH_PARENT
    }

    object MatchConstraint : ViewDimension {
        override val value: Int = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    }

    object WrapContent : ViewDimension {
        override val value: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
