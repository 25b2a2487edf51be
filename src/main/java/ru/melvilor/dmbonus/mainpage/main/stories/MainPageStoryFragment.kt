/*
 * Feeds the stories base fragment a fragment-scoped view model, used both as its stories model and
 * its base model, plus a screen name for analytics, then hooks a back-press callback on creation.
 */
package ru.melvilor.dmbonus.mainpage.main.stories

import android.os.Bundle
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.stories.presentation.StoriesViewModel

class MainPageStoryFragment : BaseStoriesFragment() {

    private val viewModel : MainPageStoryViewModel by viewModels()

    override fun getScreenName() = Analytics.ScreenName.MainPageStoryFragment
    override fun getStoriesViewModel(): StoriesViewModel = viewModel
    override fun getViewModel(): BaseViewModel = viewModel

    private val backPressedCallback = lazy {
        MainPageStoryBackPressedCallback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading the lazy value here builds the callback once, and registering with this fragment
        // as owner ties the callback's life to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback.value)
    }
}
