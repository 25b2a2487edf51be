/*
 * Shows the pet home search dialog by giving the base fragment one fragment-scoped
 * PetHomeSearchViewModel as both its search model and its general model, and sets the analytics
 * screen name.
 */
package ru.melvilor.dmbonus.petprofile.presentation.home

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

class PetHomeSearchDialogBottomSheetFragment : PetHomeBaseFragment() {

    /**
     * Both overrides below return this instance, so search and base behaviour share one state.
     */
    private val homeSearchViewModel by viewModels<PetHomeSearchViewModel>()

    override val searchViewModel: SearchViewModel
        get() = homeSearchViewModel

    override val viewModel: BaseViewModel
        get() = homeSearchViewModel

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetHomeSearchDialogBottomSheetFragment
}
