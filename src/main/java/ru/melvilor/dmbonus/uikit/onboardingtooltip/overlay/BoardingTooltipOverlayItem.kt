/*
 * Holds the immutable data handed to an onboarding tooltip overlay. A State bundles overlay
 * styling, the substrate rectangle and an anchor snapshot, while ArrowState carries the arrow's
 * position, optional image and duration. A View receives these through bindState and
 * bindArrowState, so the arrow is bound apart from the main overlay. OverlayParams defaults give a
 * transparent substrate, zero paddings and radius, and a 500 ms appearance duration.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.toPx

class BoardingTooltipOverlayItem {

    /**
     * Captures the anchored view's size, its X and Y position and a bitmap of it.
     */
    data class Anchor(
        val width: Int,
        val height: Int,
        val viewX: Float,
        val viewY: Float,
        val viewBitmap: Bitmap
    )

    data class Substrate(
        val substrateRectF: RectF
    )

    data class ArrowState(
        val viewX: Float,
        val viewY: Float,
        val viewBitmap: Bitmap?,
        val duration: Long
    )

    data class OverlayParams(
        // цвет области
        val overlayColorRes: ColorValue.Res = ColorValue.Res(R.color.boardingOverlayColor),
        // цвет подложки
        val substrateColorRes: ColorValue.Res = ColorToken.transparent,
        // отступы подложки
        val substratePaddings: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp),
        // отступы по которым нужно обрезать якорь
        val cropAnchorPaddings: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp),
        val substrateRadius: ViewDimension.Dp = ViewDimension.Dp(0),
        // отступ на котором должна находиться стрелка от якоря
        val paddingArrowFromAnchor: ViewDimension.Dp = ViewDimension.Dp(0),
        // длительность анимации появления
        val durationAppearanceAnimation: Long = 500
    ) {
        /**
         * Each crop getter recomputes its pixel value through toPx on every read; nothing is
         * cached.
         */
        val cropLeft: Int
            get() = cropAnchorPaddings.left.toPx()

        val cropTop: Int
            get() = cropAnchorPaddings.top.toPx()

        val cropRight: Int
            get() = cropAnchorPaddings.right.toPx()

        val cropBottom: Int
            get() = cropAnchorPaddings.bottom.toPx()
    }

    data class State(
        val id: String,
        val overlayParams: OverlayParams,
        val substrate: Substrate,
        val anchor: Anchor,
        val doOnAnimation: ((isEnd: Boolean) -> Unit)? = null,
    )

    interface View {

        fun bindState(state: State)

        fun bindArrowState(state: ArrowState)
    }
}
