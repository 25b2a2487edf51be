/*
 * Describes an electronic-receipts banner row. State holds an id plus string and drawable resource
 * ids that the view resolves, and two States count as the same content only when all three fields
 * match.
 */
package ru.melvilor.dmbonus.ui.electronicrecepits

import com.melvilor.recycli.adapters.RecyclerItem

public class ElectronicReceiptsBannerItem {
    public interface View {
        fun bindState(state: State)
    }
    public data class State(
        val id: String,
        val titleRes: Int,
        val iconRes: Int
    ) : RecyclerItem {
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
