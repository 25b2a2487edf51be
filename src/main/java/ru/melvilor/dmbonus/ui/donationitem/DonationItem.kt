/*
 * Describes one selectable donation amount for a recycler list, which a View receives through
 * bindState. The amount doubles as the item id, so equal amounts collide.
 */
package ru.melvilor.dmbonus.ui.donationitem

import com.melvilor.recycli.adapters.RecyclerItem

class DonationItem {

    class State(
        val amount: Int,
        val selected: Boolean,
        val clickAction: (isSelected: Boolean, amount: Int, view: android.view.View) -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? {
            return null
        }

        override fun provideId(): String {
            return amount.toString()
        }

        /**
         * The click lambda is left out, so a new callback alone does not count as changed content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State && amount == other.amount && selected == other.selected
        }

    }

    interface View {

        fun bindState(state: State)

    }

}
