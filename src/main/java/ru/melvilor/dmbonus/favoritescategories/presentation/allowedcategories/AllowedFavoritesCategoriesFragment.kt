/*
 * Shows the allowed favorites categories screen: the view model is started once when the fragment
 * is created, and after the view is created each of the view model's six state flows is bound to
 * one view or to the list adapter. Every flow goes through collectFlow on the view lifecycle, so
 * null values are skipped and collection runs only while the view is at least STARTED, stopping
 * and restarting with it.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.favoritescategories.databinding.FragmentAllowedFavoritesCategoriesViewBinding
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class AllowedFavoritesCategoriesFragment : BaseScreenFragment() {

    /**
     * Held by the fragment rather than the binding, so the same adapter and its bound items are
     * reattached to each newly created list view in onViewCreated.
     */
    private val adapter: RecyclerAdapter = RecyclerAdapter()

    private val binding: FragmentAllowedFavoritesCategoriesViewBinding by viewBinding { FragmentAllowedFavoritesCategoriesViewBinding.bind(it) }

    override val viewModel: AllowedFavoritesCategoriesViewModel by viewModels()
    override val defaultWindowBackground: Int get() = R.color.baselight5
    override val layoutId: Int get() = R.layout.fragment_allowed_favorites_categories_view
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.AllowedFavoritesCategories

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called from onCreate rather than onViewCreated, so it runs once per fragment instance
        // and not again each time the view is recreated.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            allowedCategoriesAppbarLayoutView.initOffsetListener(
                allowedCategoriesAppbarView,
                allowedCategoriesTitleView
            )

            allowedCategoriesListView.run {
                layoutManager = LinearLayoutManager(context)
                // With no item animator, list updates pushed through adapter::bindState appear
                // without RecyclerView's default change animations.
                itemAnimator = null
                adapter = this@AllowedFavoritesCategoriesFragment.adapter
            }

            // viewLifecycleOwner is passed instead of the fragment, so collection is cancelled
            // when the view is destroyed and never writes into views from a discarded binding.
            viewModel
                .appBarState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED, allowedCategoriesAppbarView::bindState)

            viewModel
                .titleState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED, allowedCategoriesTitleView::bindState)

            viewModel
                .descriptionState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED, allowedCategoriesDescriptionView::bindState)

            viewModel
                .categoriesState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED, adapter::bindState)

            viewModel
                .submitState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED, allowedCategoriesSubmitView::bindState)

            viewModel
                .progressState
                .collectFlow(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
                    binding.allowedCategoriesProgressView.bindState(state)
                }
        }
    }

    /** Collects the non-null values of the flow while [owner] is at least in [state]. */
    private inline fun <T : Any> Flow<T?>.collectFlow(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        crossinline action: (T) -> Unit
    ) {
        // Built once outside the coroutine; each restart of the repeatOnLifecycle block begins a
        // new collection of this same filtered flow.
        val flow = filterNotNull()
        owner.lifecycleScope.launch {
            // Suspends until the owner is destroyed, running the block each time the owner reaches
            // state and cancelling it whenever the owner drops below state.
            owner.repeatOnLifecycle(state) {
                flow.collect { action(it) }
            }
        }
    }
}
