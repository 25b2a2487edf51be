/*
 * Pairs a view contract with the list item state for one services content block, which carries its
 * nested list items and an optional shared view pool.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentblock

import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlock

class ServicesContentBlockItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val item: ServicesContentBlock,
        val contents: List<RecyclerItem>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null,
        val isTop: Boolean
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Ignores id and recyclerViewPool, so a change to only the pool does not count as a
            // content change.
            return other is State && other.item == item && other.contents == contents && other.isTop == isTop
        }
    }
}
