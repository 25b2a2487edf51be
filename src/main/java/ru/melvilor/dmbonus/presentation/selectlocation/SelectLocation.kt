/*
 * Groups the contract of the location selection screen. It covers what the view model accepts from
 * the user and the system, what the view renders, and the parcelable state passed between them.
 */
package ru.melvilor.dmbonus.presentation.selectlocation

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region

interface SelectLocation {

    interface ViewModel {
        fun cityClicked()
        fun regionClicked()
        fun citySearchQueryChanged(searchQuery: String)
        fun suggestedCityClicked(selectedSuggestedRegion: Region)
        fun regionSelected(selectedRegion: Region)
        fun saveLocationClicked()
        fun backPressed()
        fun onSaveInstanceState(outState: Bundle)
    }

    interface View {
        fun bindCitySuggestionsListState(citySuggestionsListState: List<RecyclerItem>)
        fun bindViewState(viewState: ViewState)
    }

    /**
     * Mutable and parcelable so it can be written into a Bundle. The defaults describe a screen
     * with no region, no city and an empty query.
     */
    @Parcelize
    data class ViewState(
            var isOpeningAsRoot: Boolean = false,
            var selectedRegion: Region = Region.EMPTY,
            var selectedCity: Region = Region.EMPTY,
            var citySearchQuery: String = "",
            var situation: Situation = Situation.UNKNOWN,
    ): Parcelable

    /**
     * UNKNOWN is the value a freshly built ViewState starts with.
     */
    enum class Situation {
        SELF_SUFFICIENT_REGION,
        CITY_REQUIRED,
        CITY_SELECTION,
        CITY_SELECTED,
        UNKNOWN
    }

}
