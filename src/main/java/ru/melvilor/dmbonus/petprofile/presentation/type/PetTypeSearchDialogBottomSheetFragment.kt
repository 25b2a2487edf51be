package ru.melvilor.dmbonus.petprofile.presentation.type

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

class PetTypeSearchDialogBottomSheetFragment : PetTypeSearchBaseFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetBreedSearchDialogBottomSheetFragment

    override val viewModel: PetTypeSearchViewModel by viewModels()

    /**
     * Exposes the same viewModel instance under the SearchViewModel type the base fragment
     * expects.
     */
    override val searchViewModel: SearchViewModel
        get() = viewModel
}
