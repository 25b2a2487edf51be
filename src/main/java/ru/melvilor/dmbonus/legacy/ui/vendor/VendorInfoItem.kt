/*
 * Holds one titled value row for a list as an immutable state: the id, title and value come from
 * the caller, while a top margin and a padding are fixed at construction. Equality and hashing
 * span all seven properties, and the id alone serves as the list id.
 */
package ru.melvilor.dmbonus.legacy.ui.vendor

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class VendorInfoItem {

    class State(
        val itemId: String,
        val title: String,
        val value: String
    ) : RecyclerItem {
        val titleStyle: Int? = null
        val valueStyle: Int? = null
        /**
         * Pixel size of 4 dp, worked out by DimensionUtils for each instance; it is an Int, which
         * is why hashCode adds it directly without calling hashCode.
         */
        val valueTopMargin = DimensionUtils.dpToPx(4)

        /**
         * Taken from Dimens2 on construction; as a DpRect it compares by its four edge values.
         */
        val dmPadding: DpRect =
            Dimens2.dmPadding

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is State) return false

            if (itemId != other.itemId) return false
            if (title != other.title) return false
            if (value != other.value) return false
            if (titleStyle != other.titleStyle) return false
            if (valueStyle != other.valueStyle) return false
            if (valueTopMargin != other.valueTopMargin) return false
            if (dmPadding != other.dmPadding) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + (titleStyle?.hashCode() ?: 0)
            result = 31 * result + (valueStyle?.hashCode() ?: 0)
            result = 31 * result + valueTopMargin
            result = 31 * result + dmPadding.hashCode()
            return result
        }

        override fun toString(): String {
            return "State(" +
                "id=$itemId, " +
                "title=$title, " +
                "value=$value, " +
                "titleStyle=$titleStyle, " +
                "valueStyle=$valueStyle, " +
                "valueTopMargin=$valueTopMargin, " +
                "dmPadding=$dmPadding)"
        }

        /**
         * The list id is itemId only, so rows with equal ids but different text still differ in
         * equals.
         */
        override fun provideId() = itemId

        override fun withView(): Class<*>? = null
    }

}
