/*
 * Hosts the pet-type search screen as a Hilt-injected fragment, reporting an analytics screen name
 * and obtaining its view model through the viewModels delegate.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.type

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
internal class PetTypeSearchDialog : TypeHiltFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.PetBreedSearchDialogBottomSheetFragment

    override val viewModel: PetTypeSearchViewModel by viewModels()

}
