/*
 * Describes a raffle banner as one immutable State (spacing, corner radius, background, Lottie
 * animation, texts, label, buttons, ad label and click callback) that is passed whole to a View
 * through bindState. State also implements VisibilityItem, so visibility tracking can identify the
 * banner by its id and read its trackableState.
 */
package ru.melvilor.dmbonus.raffle.api.ui

import androidx.compose.ui.unit.DpRect
import com.airbnb.lottie.LottieComposition
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class RaffleBannerItem {
    /**
     * Only id, backgroundColor, lottie, titleDmTextItemState and trackableState must be given;
     * lottie is nullable but has no default, so callers pass null explicitly when there is no
     * animation.
     */
    data class State(
        val id: String,
        val paddings: DpRect = DpRectPresets.defaultRect,
        val margins: DpRect = DpRectPresets.defaultRect,
        val radius: ViewDimension.Dp = ViewDimension.Dp(16),
        val containerBackgroundResId: Int? = null,
        val backgroundImage: ImageValue? = null,
        val backgroundColor: ColorValue,
        val lottie: LottieComposition?,
        val titleDmTextItemState: DmTextItem.State,
        val additionalDmTextItemState: DmTextItem.State? = null,
        val trailingIconValue: ImageValue? = null,
        val topTextDmTextItemState: DmTextItem.State? = null,
        val labelItemState: LabelItem.State? = null,
        val buttonItemState: ButtonItem.State? = null,
        val actionButtonState: ButtonIconItem.State? = null,
        val advertisementState: AdsLabelItem.State? = null,
        val onClickItem: (() -> Unit)? = null,
        override val trackableState: ViewState
    ) : VisibilityItem {

        /**
         * The visibility-tracking key is the id field as is.
         */
        override fun provideId(): String = id

        // No dedicated view class is bound to this item.
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * Each call receives a complete State rather than single changed fields.
         */
        fun bindState(state: State)
    }
}
