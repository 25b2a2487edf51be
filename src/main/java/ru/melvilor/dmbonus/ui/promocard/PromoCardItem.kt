/*
 * Describes a promo card list item and the contract a view implements to draw it. State holds the
 * card's content, size, text styles, margins and click callback, and is a VisibilityItem, so it is
 * identified by its id and compared field by field through areContentsTheSame. A View receives a
 * finished State through bindState.
 */
package ru.melvilor.dmbonus.ui.promocard

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PromoCardItem {
    companion object {
        /**
         * Default ratio for State.imageRatio when a caller passes none.
         */
        val IMAGE_RATIO = ImageRatio(1f, 0.66f)
        /**
         * Alternative ratio that callers can pass as State.imageRatio in place of the default.
         */
        val IMAGE_RATIO_V2 = ImageRatio(1f, 0.75f)
    }

    /**
     * Only id, image, width and onClick have no default; height fills the parent unless set, and
     * onClick is given this same State when invoked.
     */
    data class State(
        val id: String,
        val image: ImageValue?,
        val title: String? = null,
        val label: CharSequence? = null,
        val adsState: AdsLabelItem.State? = null,
        val promoUrl: String? = null,
        val width: Int,
        val height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        val labelLetterSpacing: Float = 0f,
        val titleMinLines: Int = 0,
        val titleMaxLines: Int = Int.MAX_VALUE,
        @DrawableRes val background: Int? = R.drawable.background_white_rounded_16,
        val imageRoundRadius: Dp = 8.dp,
        val imageRatio: ImageRatio? = PromoCardItem.IMAGE_RATIO,
        val dpMargins: DpRect = DpRectPresets.presetRectMargins,
        val imageMargins: DpRect = DpRectPresets.presetRect100,
        val titlemargins: DpRect = DpRectPresets.presetRect053,
        val subtitleMargins: DpRect = DpRectPresets.presetRect059,
        @StyleRes val titleTextAppearance: Int = ru.melvilor.dmbonus.zoo.R.style.Bold_70B_BaseDark,
        @StyleRes val labelTextAppearance: Int = ru.melvilor.dmbonus.zoo.R.style.Regular_70_BaseDark,
        override val trackableState: ViewState = ViewState.DefaultState,
        val data: Any? = null,
        val onClick: (item: State) -> Unit
    ) : VisibilityItem {
        /**
         * Only the fields listed below are compared, so two states that differ only in adsState,
         * promoUrl, labelLetterSpacing, dpMargins, subtitleMargins, trackableState or data count
         * as having the same content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // When other is not a State the safe cast yields null, and the elvis fallback returns
            // false.
            return (other as? State)?.let {
                id == it.id &&
                        image == it.image &&
                        title == it.title &&
                        label == it.label &&
                        width == it.width &&
                        height == it.height &&
                        titleTextAppearance == it.titleTextAppearance &&
                        labelTextAppearance == it.labelTextAppearance &&
                        titleMinLines == it.titleMinLines &&
                        titleMaxLines == it.titleMaxLines &&
                        background == it.background &&
                        imageRoundRadius == it.imageRoundRadius &&
                        imageRatio == it.imageRatio &&
                        imageMargins == it.imageMargins &&
                        titlemargins == it.titlemargins
            } ?: false
        }

        /**
         * The id is the item's identity, so two states with equal ids are treated as the same
         * item.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * Receives the whole State, including the onClick callback.
         */
        fun bindState(state: State)
    }
}
