/*
 * Fragment for the pet home search screen: it reports a fixed analytics screen name and lazily
 * gets a PetHomeSearchViewModel, exposed as the base SearchViewModel.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.home

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

class PetHomeSearchDialog : HomeHiltFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetHomeSearchDialogBottomSheetFragment

    override val viewModel: SearchViewModel by viewModels<PetHomeSearchViewModel>()
}
