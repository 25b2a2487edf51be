/*
 * Holds the data that a region-selection row in a recycler list binds to. The immutable State is
 * both the list item and the input for any View that implements the bindState contract.
 */
package ru.melvilor.dmbonus.ui.selectregion


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Dimens2.defaultPadding
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class SelectRegionItem {

    data class State(
        val id: String = "select_region",
        val regionText: String,
        val padding: DpRect = defaultPadding,
        val regionTextColor: Int = R.color.primary,
        val onSelectRegion: (() -> Unit)? = null
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Uses data-class equality, so a change in any field counts as changed content. That
            // includes a different callback instance, even when text, padding and color match.
            return this == other
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
