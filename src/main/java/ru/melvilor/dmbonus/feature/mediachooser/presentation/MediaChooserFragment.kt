package ru.melvilor.dmbonus.feature.mediachooser.presentation

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog_search.SearchViewModel

class MediaChooserFragment: MediaChooserBaseDialog() {
    private val viewModel by viewModels<MediaChooserViewModel>()

    override val screenName = Analytics.ScreenName.MediaChooserBottomSheetFragment
    /**
     * Gives the base dialog this screen's view model, which viewModels() scopes to the fragment.
     */
    override fun getViewModel(): SearchViewModel {
        return viewModel
    }
}
