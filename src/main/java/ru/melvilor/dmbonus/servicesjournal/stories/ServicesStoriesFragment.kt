/*
 * Stories screen for the services journal that reports its own analytics screen name and is backed
 * by ServicesStoriesViewModel.
 */
package ru.melvilor.dmbonus.servicesjournal.stories

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.stories.presentation.StoriesViewModel

class ServicesStoriesFragment : StoriesBase() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ServicesStoriesFragment

    /**
     * The base class reads the same lazily created view model through this property.
     */
    override val storiesViewModel: StoriesViewModel get() = viewModel
    override val viewModel: ServicesStoriesViewModel by viewModels()
}
