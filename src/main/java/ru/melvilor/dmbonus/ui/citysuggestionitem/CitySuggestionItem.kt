/*
 * Declares the view contract and the immutable list-item state for a city suggestion row. The view
 * receives State through bindState, and State carries the suggested region, the typed query and a
 * click callback.
 */
package ru.melvilor.dmbonus.ui.citysuggestionitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

class CitySuggestionItem {
    interface View {

        fun bindState(state: CitySuggestionItem.State)

    }

    data class State(
        val citySuggestionItem: Region,
        val searchQuery: String,
        val suggestedCityClicked: (suggestedCity: Region) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String {
            return citySuggestionItem.code
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality compares every field, including the callback lambda, so a new
            // lambda instance makes the contents differ.
            return this == other
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
