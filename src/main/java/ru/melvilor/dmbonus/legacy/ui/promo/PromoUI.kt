/*
 * Wraps a promo together with the three callbacks its row uses, and treats the whole bundle as one
 * list item value whose id comes from the promo.
 */
package ru.melvilor.dmbonus.legacy.ui.promo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.Promo

class PromoUI {

    class State(
        val promo: Promo,
        val cardClicked: () -> Unit,
        val linkClicked: () -> Unit,
        val urlClicked: (String) -> Unit
    ) : RecyclerItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is State) return false

            if (promo != other.promo) return false
            // Callbacks take part in equality, and a lambda created anew compares equal only to
            // itself, so two states for the same promo built with fresh lambdas are unequal.
            if (cardClicked != other.cardClicked) return false
            if (linkClicked != other.linkClicked) return false
            if (urlClicked != other.urlClicked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = promo.hashCode()
            result = 31 * result + cardClicked.hashCode()
            result = 31 * result + linkClicked.hashCode()
            result = 31 * result + urlClicked.hashCode()
            return result
        }

        override fun toString(): String {
            return "State(" +
                "promo=$promo, " +
                "cardClicked=$cardClicked, " +
                "linkClicked=$linkClicked, " +
                "urlClicked=$urlClicked)"
        }

        /**
         * The list id is the promo's id turned into a string, so the callbacks play no part in it.
         */
        override fun provideId() = promo.id.toString()

        override fun withView(): Class<*>? = null
    }

}
