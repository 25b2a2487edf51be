/*
 * Defines the region picker's view model and view contract, plus a storage key built from a view
 * model.
 */
package ru.melvilor.dmbonus.presentation.selectlocation.selectregion

import android.os.Bundle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.presentation.BaseViewModel

interface SelectRegion {

    interface ViewModel {
        fun regionClicked(selectedRegion: Region)
        fun regionClickedCompleted()
        fun onSaveInstanceState(outState: Bundle)
    }

    interface View {
        fun bindRegionListState(regionListState: List<RecyclerItem>)
    }

    companion object {
        /**
         * Appends a fixed suffix to the view model's uuid, so a uuid of abc gives
         * abc_SelectRegion.
         */
        fun getStorageKeyFor(viewModel: BaseViewModel) = viewModel.getUuid() + "_SelectRegion"
    }

}
