/*
 * Binds the shared breed-search base screen to one fragment-scoped PetBreedSearchViewModel. It
 * returns that same instance from both view-model hooks and names the screen for analytics.
 */
package ru.melvilor.dmbonus.petprofile.presentation.breed

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

class PetBreedSearchDialogBottomSheetFragment : PetBreedSearchBaseFragment() {

    /**
     * Created lazily on first access and kept for the fragment's lifetime.
     */
    private val viewModel by viewModels<PetBreedSearchViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getSearchViewModel(): SearchViewModel = viewModel

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetBreedSearchDialogBottomSheetFragment
}
