/*
 * Binds the base chooser dialog to its analytics screen name and to a chooser view model scoped to
 * the fragment.
 */
package ru.melvilor.dmbonus.feature.mediachooser.presentation

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics

class MediaChooserFragment: MediaChooserBaseDialog() {
    override val screenName = Analytics.ScreenName.MediaChooserBottomSheetFragment
    override val viewModel: MediaChooserViewModel by viewModels()
}
