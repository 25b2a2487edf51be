/*
 * Defines the badge list-item State and its View contract, plus basket-icon factories. Two
 * factories show the count on a red or orange background drawable; the third leaves countBack
 * null, so the view hides the count.
 */
package ru.melvilor.dmbonus.ui.dmbadge

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class DmBadgeItem {
    /**
     * Each factory keeps the default id "badge", so all states built by them share one list
     * identity. A null countBack means no count is shown.
     */
    data class State(
            val id: String = "badge",
            val countBack: Int? = null,
            val count : Int,
            val animate : Boolean = false,
            val badgeIcon: Int
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    companion object {

        fun basketBadgeRed(count: Int, animate: Boolean = false): State {
            return State(
                countBack = R.drawable.background_badge,
                count = count,
                badgeIcon = R.drawable.ic_basket_green_32,
                animate = animate
            )
        }

        fun basketBadgeOrange(count: Int, animate: Boolean = false): State {
            return State(
                countBack = R.drawable.background_badge_orange,
                count = count,
                badgeIcon = R.drawable.ic_basket_green_32,
                animate = animate
            )
        }

        /**
         * count is fixed at 0, but with countBack null this number is never displayed.
         */
        fun basketWithoutBadge(animate: Boolean = false): State {
            return State(
                count = 0,
                badgeIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cart,
                animate = animate
            )
        }
    }
}
