/*
 * Models one row of a goods preview list as a State that a View renders through bindState. State
 * holds the goods data, layout options and optional click callbacks. It implements RecyclerItem,
 * so a list adapter can tell rows apart with provideId and check whether a row changed with
 * areContentsTheSame.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitem

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.zoo.R

object GoodsPreviewItem {

    interface View {
        fun bindState(state: State)
    }

    class State(
        val goodsPreview: GoodsPreview,
        val available: Boolean,
        val maxItemLines: Int = Integer.MAX_VALUE,
        val dmPadding: DpRect = DpRect(24.dp, 8.dp, 24.dp, 8.dp),
        val backgroundColor: Int = R.color.base_light4,
        var isChecked: Boolean = false,
        val basketBtnState: ButtonIconItem.State? = null,
        val clickBasket: ((id: String, code: String) -> Unit)? = null,
        val clickAction: ((id: String, parentId: String?) -> Unit)? = null,
        val clickDelete: ((id: String) -> Unit)? = null,
        val showQuantity: Boolean = true,
        val showTotal: Boolean = true,
    ) : RecyclerItem {

        /**
         * Appends the availability flag to the id string, so id "123" gives "123true" or
         * "123false". The same goods therefore count as two distinct items when shown as available
         * and as unavailable.
         */
        override fun provideId() = goodsPreview.id + available

        /**
         * The available flag and the three callbacks are not compared. Available already differs
         * through provideId, and two states that differ only in their lambdas count as having the
         * same contents.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            if (other is State) {
                if (
                    goodsPreview == other.goodsPreview &&
                    maxItemLines == other.maxItemLines &&
                    dmPadding == other.dmPadding &&
                    backgroundColor == other.backgroundColor &&
                    isChecked == other.isChecked &&
                    basketBtnState == other.basketBtnState &&
                    showQuantity == other.showQuantity &&
                    showTotal == other.showTotal
                ) {
                    return true
                }
            }

            return false
        }
    }
}
