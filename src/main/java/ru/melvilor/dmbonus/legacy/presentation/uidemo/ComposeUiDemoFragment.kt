/*
 * Shows the view model's item list in a Compose LazyColumn inside a ComposeView that the fragment
 * creates when the base class asks for it. The model builds its list once in onCreate. Each later
 * emission of the LiveData replaces the whole Compose content with a fresh ShowItems call over the
 * new list.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.example.uicompose.demo.CompItem
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator

class ComposeUiDemoFragment : UiDemoBaseFragment() {
    /**
     * viewModels() scopes the model to this fragment, so the lists and their order outlive
     * configuration changes.
     */
    private val viewModel: ComposeUiDemoViewModel by viewModels()

    @Inject
    lateinit var navigator: Navigator

    /**
     * Kept so the observer can set content; while it is still null, the safe call skips setContent
     * for that emission.
     */
    private var composeView: ComposeView? = null

    override fun getDefaultWindowBackground() = ru.melvilor.dmbonus.zoo.R.color.baselight5

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.UiDemo
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner so observation ends with the view; LiveData hands the current
        // list to the observer once it becomes active.
        viewModel.items.observe(viewLifecycleOwner) { users ->
            composeView?.setContent {
                ShowItems(users)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun provideComposeView(): ComposeView =
        ComposeView(requireContext()).also {
            composeView = it
        }

    @Composable
    private fun ShowItems(itemViewStates: List<CompItem>) {
        LazyColumn {
            // Each row is given only a string built from the item id, e.g. id user_3 gives
            // "cmp_user_3".
            items(itemViewStates) { item ->
                Comp("cmp_" + item.id)
            }
        }
    }
}
