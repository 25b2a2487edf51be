/*
 * Describes a list row for a delivery that cannot be made. State carries texts, a title style,
 * padding, an optional goods preview, optional error descriptions and click callbacks, and it is a
 * RecyclerItem whose id comes from its id field. TitleStyle pairs a colour resource with a size in
 * dp, and View is what a row implements to draw a State.
 */
package ru.melvilor.dmbonus.checkout.ui.unavailabledelivery

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.unavailabledeliverydescription.UnavailableDeliveryDescriptionItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class UnavailableDelivery {

    /**
     * Only id, title, text, basketGoodsListDialogState and click have no defaults, and click may
     * still be null; click takes the same type as the dialog state stored here.
     */
    data class State(
        val id: String,
        val title: String?,
        val text: String?,
        val titleStyle: TitleStyle = TitleStyle.NOTE,
        val goodsPreviewState: BasketGoodsPreviewItem.State? = null,
        val showActionsWarning: Boolean = false,
        val dmPadding: DpRect = DpRectPresets.presetRect046,

        val basketGoodsListDialogState: BasketGoodsListDialogState,

        val errorDescriptionList: List<UnavailableDeliveryDescriptionItem.State>? = null,

        val click: ((BasketGoodsListDialogState) -> Unit)?,
        val actionWarningClick: (() -> Unit)? = null,
        val onView: (() -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * Identity comes from id alone, while data-class equality still compares every field,
         * including callbacks by reference.
         */
        override fun provideId(): String = id
    }

    /**
     * State defaults to NOTE, the larger style at 24 dp against 20 dp for BASE.
     */
    enum class TitleStyle(
        @ColorRes val textColor: Int,
        val sizeInDp: Int
    ) {
        BASE(
            textColor = R.color.base_dark,
            sizeInDp = 20
        ),
        NOTE(
            textColor = R.color.note_normal,
            sizeInDp = 24
        )
    }

    interface View {
        fun bindState(state: State)
    }
}
