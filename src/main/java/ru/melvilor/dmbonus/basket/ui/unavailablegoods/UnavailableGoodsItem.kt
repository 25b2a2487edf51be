/*
 * Holds the state of the unavailable-goods list item: title and optional text, a goods preview,
 * padding and click callbacks, plus a title style that picks the colour and size.
 */
package ru.melvilor.dmbonus.basket.ui.unavailablegoods

import androidx.annotation.ColorRes
import androidx.annotation.Dimension

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class UnavailableGoodsItem {
    /**
     * The id defaults to one constant, so items left on the default share an id.
     * onDescriptionClick may be null, while onClick is required.
     */
    data class State(
        val id: String = "Unavailable some items",
        val title: String,
        val text: String?,
        val titleStyle: TitleStyle,
        val goodsPreviewState: BasketGoodsPreviewItem.State,
        val dmPadding: DpRect = Dimens.itemPadding,
        val onDescriptionClick: (() -> Unit)?,
        val onClick: () -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }

    /**
     * Each style pairs a colour resource with a text size in dp. NOTE uses 24 dp against BASE's 20
     * dp.
     */
    enum class TitleStyle(
        @ColorRes val textColor: Int,
        @Dimension(unit = Dimension.DP) val sizeInDp: Int
    ) {
        BASE(
            textColor = R.color.basedark1,
            sizeInDp = 20
        ),
        NOTE(
            textColor = R.color.note,
            sizeInDp = 24
        );
    }
}
