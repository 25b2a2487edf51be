/*
 * Renders a list of UI items from a view model in a Compose LazyColumn hosted inside a fragment.
 * The base class gets its ComposeView from provideComposeView, which also keeps it in cview. The
 * view model is started in onCreate. Each list its data LiveData emits then replaces the view's
 * content with FragmentScreen built from that list. Each item type picks its own composable, and
 * types outside the four handled ones render nothing.
 */
package ru.melvilor.dmbonus.presentation.uidemo

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.zoo.R
import uiitems.ButtonItem
import uiitems.CompItem
import uiitems.HeaderItem
import uiitems.ImageItem

@AndroidEntryPoint
class ComposeUiDemoFragment: BaseComposeUiFragment() {

    @Inject
    lateinit var nav: Navigator

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.UiDemo

    /**
     * viewModels() keeps this instance across configuration changes, so start() in onCreate runs
     * again on the same view model each time the fragment is recreated.
     */
    override val viewModel: ComposeUiDemoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so updates stop when the view is destroyed, and a new view
        // receives the latest list again on its next start.
        viewModel.data.observe(viewLifecycleOwner, Observer { users ->
            cview?.apply {
                // setContent replaces the whole composition each time, so every emission redraws
                // from the full new list rather than applying changes.
                setContent {
                    FragmentScreen(users)
                }
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Null until the base class calls provideComposeView; any list arriving while it is still null
     * is dropped by the safe call above.
     */
    private var cview: ComposeView? = null

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun provideComposeView() = ComposeView(requireContext()).also { cview = it }

    @Composable
    fun FragmentScreen(itemViewStates: List<CompItem>) {
        LazyColumn {
            // Keys come from provideId, so ids must be unique within one list; duplicate keys make
            // LazyColumn throw. An item of an unhandled type still takes a keyed slot but draws
            // nothing.
            items(itemViewStates.size, key = { itemViewStates[it].provideId() }) { index ->
                when (val item = itemViewStates[index]) {
                    is CompItem.TextItemViewState -> {
                        // Text items are drawn inline as large extra-bold text with 8 dp padding,
                        // while the other types use shared composables.
                        Text(text= AnnotatedString(item.text), modifier=Modifier.fillParentMaxWidth().padding(8.dp), fontSize=28.sp, fontWeight=FontWeight.ExtraBold)
                    }
                    is CompItem.ImageItemViewState -> {
                        ImageItem(item, Modifier.fillParentMaxWidth())
                    }
                    is CompItem.ButtonItemViewState -> {
                        ButtonItem(item, Modifier.fillParentMaxWidth())
                    }
                    is CompItem.HeaderItemViewState -> {
                        HeaderItem(item, Modifier.fillParentMaxWidth())
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
