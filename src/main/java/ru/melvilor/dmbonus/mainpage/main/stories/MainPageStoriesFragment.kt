/*
 * Shows stories from the main page through the shared stories screen, backed by the main-page
 * StoriesViewModel. A system back press reports the current slide as viewed without a button tap,
 * then calls the view model's goBack, which leaves the stories screen.
 */
package ru.melvilor.dmbonus.mainpage.main.stories

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel

class MainPageStoriesFragment : HiltStoriesFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MainPageStoryFragment

    override val storiesViewModel: StoriesViewModel by viewModels()

    override val viewModel: DelegatingViewModel
        get() = storiesViewModel

    /**
     * Created lazily and enabled from the start, so it takes every back press while it is
     * registered.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                with(storiesViewModel) {
                    sendStoryViewEvents(clickIndex, false)
                    goBack()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }
}
