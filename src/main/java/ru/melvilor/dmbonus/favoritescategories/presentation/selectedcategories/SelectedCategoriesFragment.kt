/*
 * A dialog showing the selected favourite categories. It starts the view model once in onCreate.
 * In onViewCreated it attaches the adapter to the list and collects four of the view model's
 * flows, feeding the header, title, list and progress/error views. Null values are dropped, and
 * each collection runs only while the view lifecycle is at least STARTED and restarts when it
 * returns there.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class SelectedCategoriesFragment : SelectedCategoriesBaseDialog() {
    private val viewBinding by viewBindingLazy(SelectedCategoriesBinder)

    override val contentLayoutId: Int = R.layout.fragment_selected_favorites_categories_view

    /**
     * Created with the fragment rather than the view, so the same adapter and its bound items are
     * reattached to each newly inflated list in onViewCreated.
     */
    private val adapter: RecyclerAdapter = RecyclerAdapter()

    override val screenName = Analytics.ScreenName.SelectedFavoritesCategories

    override val viewModel: SelectedCategoriesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate rather than onViewCreated, so recreating only the view does not
        // start the view model again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter

            // Each state is collected while the view lifecycle is at least STARTED
            val categoriesState = viewModel.categories.filterNotNull()
            // The view lifecycle owner is used rather than the fragment, so collection stops when
            // the view is destroyed and never binds views that no longer exist.
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Because of filterNotNull, a view keeps its inflated state until the delegate
                    // publishes its first non-null value.
                    categoriesState.collect { headerView.bindState(it) }
                }
            }
            val titleState = viewModel.title.filterNotNull()
            val titleOwner = viewLifecycleOwner
            titleOwner.lifecycleScope.launch {
                titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    titleState.collect { titleView.bindState(it) }
                }
            }
            val itemsState = viewModel.items.filterNotNull()
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    itemsState.collect { adapter.bindState(it) }
                }
            }
            val requestState = viewModel.state.filterNotNull()
            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestState.collect { progressErrorView.bindState(it) }
                }
            }
        }
    }
}
