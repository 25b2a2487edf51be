/*
 * Describes one recycler list row that previews a set of goods, as an immutable-by-default state
 * plus the view contract that renders it. The id and the content check drive list diffing, while
 * View receives each State through bindState.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.zoo.R

/**
 * The private constructor keeps this class a namespace for State and View only.
 */
class GoodsShortItem private constructor() {
    data class State(
        val id: String,
        val items: List<GoodsPreview>,
        val maxLine: Int = 2,
        val onExpand: (() -> Unit)? = null,
        var dmPadding: DpRect = DpRect(24.dp, top = 8.dp, right = 24.dp, bottom = 8.dp),
        var externalPadding: DpRect = DpRect(24.dp, top = 0.dp, right = 24.dp, bottom = 0.dp),
        val backgroundColor: Int = R.color.base_light4,
        val expandButtonFill: ButtonIconItem.Fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
        val available: Boolean,
        var isChecked: Boolean = false,
        val showQuantityOnBadge: Boolean = false, //управляет отображаемой на превью quantity
        val plusItemBackgroundTint: Int? = null,
    ) : RecyclerItem {
        override fun provideId(): String {
            // The availability prefix keeps available and unavailable rows with the same id
            // distinct, e.g. id "42" gives "available_items42" or "unavailable_items42".
            return if (available) "available_items$id" else "unavailable_items$id"
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Differences in id, onExpand, externalPadding or expandButtonFill alone still count
            // as the same content.
            return other is State &&
                items == other.items &&
                maxLine == other.maxLine &&
                dmPadding == other.dmPadding &&
                backgroundColor == other.backgroundColor &&
                available == other.available &&
                isChecked == other.isChecked &&
                showQuantityOnBadge == other.showQuantityOnBadge &&
            plusItemBackgroundTint == other.plusItemBackgroundTint
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
