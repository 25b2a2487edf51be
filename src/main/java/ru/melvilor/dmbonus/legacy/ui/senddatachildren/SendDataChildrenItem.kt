/*
 * Models one list row built from a list of strings and an optional callback that receives the row
 * state; a mutable checked flag, a fixed id and margins read at construction join them in equality
 * and hashing.
 */
package ru.melvilor.dmbonus.legacy.ui.senddatachildren

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class SendDataChildrenItem {

    class State(
        val children: ArrayList<String>,
        val onCheckedChanged: ((State) -> Unit)?
    ) : RecyclerItem {
        /**
         * Every instance gets this same fixed id, so provideId cannot tell two of these rows
         * apart.
         */
        val itemId = "send_data_children"

        /**
         * Starts false on each new state, and since it feeds equals and hashCode, flipping it
         * changes the result of both.
         */
        var isChecked = false

        /**
         * Read from Dimens2 once when the state is built; it may be null, which hashCode maps to
         * 0.
         */
        val margins: DpRect? =
            Dimens2.margins

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is State) return false

            if (itemId != other.itemId) return false
            // Compares the strings by content and order, so two separate lists holding the same
            // names count as equal.
            if (children != other.children) return false
            if (isChecked != other.isChecked) return false
            if (onCheckedChanged != other.onCheckedChanged) return false
            if (margins != other.margins) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            result = 31 * result + children.hashCode()
            result = 31 * result + isChecked.hashCode()
            result = 31 * result + (onCheckedChanged?.hashCode() ?: 0)
            result = 31 * result + (margins?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(" +
                "id=$itemId, " +
                "children=$children, " +
                "isChecked=$isChecked, " +
                "onCheckedChanged=$onCheckedChanged, " +
                "margins=$margins)"
        }

        override fun provideId() = itemId

        override fun withView(): Class<*>? = null
    }

}
