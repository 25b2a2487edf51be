/*
 * Describes a collapse row under a list of courier-delivery goods. One private availability flag
 * drives the row's id prefix, background color and button fill.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.zoo.R

class CourierVariantGoodCollapseItem private constructor() {

    class State(
        val id: String,
        val onCollapse: () -> Unit,
        val dpPadding: DpRect = DpRect(
            left = 24.dp,
            right = 24.dp,
            top = 8.dp,
            bottom = 24.dp,
        ),
        private val available: Boolean
    ) : RecyclerItem {

        /**
         * The id "42" gives "available_items_collapse42" or "unavailable_items_collapse42", so
         * both rows for one id stay distinct.
         */
        override fun provideId() = if (available) "available_items_collapse$id" else "unavailable_items_collapse$id"

        fun background(): Int = if (available) R.color.base_light4 else R.color.base_light3

        val buttonFill: ButtonIconItem.Fill
            get() = if (available) ButtonIconItem.Fill.PRIMARY_ADDITIONAL else ButtonIconItem.Fill.SPECIAL

        /**
         * onCollapse is not compared, so a new callback alone does not count as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return when (other){
                is State -> {
                    this.dpPadding == other.dpPadding && this.available == other.available
                }
                else -> false
            }
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
