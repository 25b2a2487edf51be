/*
 * Builds a screen from three view model flows: a header, a list shown through a fragment-held
 * RecyclerAdapter, and a progress/error view. onViewCreated attaches the list, launches one
 * collector per flow tied to the view lifecycle, and calls start() only after all three are
 * launched. Null emissions are dropped, so each view keeps its last bound state.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesListBinding
import ru.melvilor.dmbonus.zoo.R

class AboutCategoriesFragment : HiltAboutCategoriesDialog() {

    private val binding by viewBindingLazy(FavoritesCategoriesListBinding::bind)
    /**
     * Created with the fragment rather than the view, so the same adapter is reused when the view
     * is recreated.
     */
    private val adapter = RecyclerAdapter()
    private val aboutViewModel: AboutCategoriesViewModel by viewModels()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.AboutFavoritesCategories

    override val contentLayoutId: Int = R.layout.fragment_about_favorites_categories_view

    /**
     * Hands the base class this same view model instance, typed as DelegatingViewModel.
     */
    override val viewModel: DelegatingViewModel
        get() = aboutViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AboutCategoriesFragment.adapter
        }
        val recyclerView = binding.recyclerView
        // The adapter outlives the view, so it is detached on view destroy so it no longer points
        // at the destroyed RecyclerView.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                recyclerView.adapter = null
            }
        })

        // Each state is collected only while the view lifecycle is at least STARTED
        val headerState = aboutViewModel.headerFlow.filterNotNull()
        val headerView = binding.headerView
        val headerOwner = viewLifecycleOwner
        // Uses the view lifecycle owner, so collection ends with the view rather than with the
        // fragment.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerState.collect { headerView.bindState(it) }
            }
        }

        val recyclerState = aboutViewModel.contentFlow.filterNotNull()
        val recyclerAdapter = adapter
        val recyclerOwner = viewLifecycleOwner
        recyclerOwner.lifecycleScope.launch {
            recyclerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recyclerState.collect { recyclerAdapter.bindState(it) }
            }
        }

        val requestState = aboutViewModel.progressFlow.filterNotNull()
        val progressErrorView = binding.progressErrorView
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect { progressErrorView.bindState(it) }
            }
        }

        // Called last, after the collectors above are launched and the list has its adapter.
        aboutViewModel.start()
    }
}
