/*
 * Describes an image element as immutable data: a State carries the image, sizing, shimmer, error
 * and click settings plus an outer Container, and a View receives it through bindState.
 */
package ru.melvilor.dmbonus.ui.image

import android.widget.ImageView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class ImageItem {

    /**
     * Outer box around the image, which by default fills the parent width, wraps its content
     * height and has a transparent background.
     */
    data class Container(
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val background: ColorValue = ColorValue.Res(R.color.colorTransparent)
    )

    /**
     * As a data class, equality covers every field, including onView, onClick and data, so states
     * built with new lambda instances compare unequal even when all other values match.
     */
    data class State(
        val id: String,
        val icon: ImageValue,
        val paddings: DpRect = DpRectPresets.defaultRect,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val maxHeight: ViewDimension? = null,
        val container: Container = Container(),
        val ratio: ImageRatio? = null,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER,
        val cornerRadius: ImageRound = ImageRound.Radius(Dp(0F)),
        val shimmerFixedWidthHeight: Pair<Int, Int>? = null,
        val isShimmerEnabled: Boolean = true,
        val errorResId: Int? = null,
        val onView: (() -> Unit)? = null,
        val data: Any? = null,
        val onClick: ((State) -> Unit)? = null,
        val isViewEventProcessedByView: Boolean = true,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {

        /**
         * Returns only id, so two states with the same id share an identity whatever their other
         * fields hold.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
