/*
 * Builds a screen whose RecyclerView shows content through one adapter owned by the fragment. It
 * then launches three coroutines in the view lifecycle scope that copy the header, content and
 * request state flows of the view model into the header view, the adapter and the error view. The
 * view model's start() is called only after all three collectors are launched.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesAboutBinding
import ru.melvilor.dmbonus.zoo.R

class FavoritesCategoriesAboutFragment : BaseFragment() {

    private val binding by viewBinding(FavoritesCategoriesAboutBinding::bind)

    /**
     * Created once per fragment instance, so it outlives each view and must be detached from the
     * RecyclerView when that view is destroyed.
     */
    private val adapter = RecyclerAdapter()

    override val viewModel: FavoritesCategoriesAboutViewModel by viewModels()

    override val screenName = Analytics.ScreenName.AboutFavoritesCategories

    override val contentLayoutId = R.layout.fragment_about_favorites_categories_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            favoritesCategoriesAboutContentView.layoutManager =
                LinearLayoutManager(favoritesCategoriesAboutContentView.context)
            favoritesCategoriesAboutContentView.adapter = this@FavoritesCategoriesAboutFragment.adapter
            val contentView = favoritesCategoriesAboutContentView
            // A RecyclerView registers an observer on its adapter, so the long-lived adapter would
            // keep the destroyed view reachable; setting the adapter to null removes that link.
            // The view is captured in a local so the observer does not read the binding after
            // destruction.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) contentView.adapter = null
            })
        }

        viewModel.apply {
            // Each state is bound to its view while the view lifecycle is at least started
            val headerState = headerStateFlow.asStateFlow()
            val headerView = binding.favoritesCategoriesAboutHeaderView
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A StateFlow emits its current value first on every restart, so after the
                    // screen returns from stopped the header gets the latest state at once.
                    headerState.collect { headerView.bindState(it) }
                }
            }

            val contentState = contentStateFlow.asStateFlow()
            val contentOwner = viewLifecycleOwner
            val contentAdapter = this@FavoritesCategoriesAboutFragment.adapter
            contentOwner.lifecycleScope.launch {
                contentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    contentState.collect { contentAdapter.bindState(it) }
                }
            }

            val requestState = requestStateFlow.asStateFlow()
            val errorView = binding.favoritesCategoriesAboutErrorView
            val errorOwner = viewLifecycleOwner
            errorOwner.lifecycleScope.launch {
                errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestState.collect { errorView.bindState(it) }
                }
            }
            // This runs on every view creation. The collectors start at STARTED, after this call,
            // but the StateFlows keep the latest value, so state set during start() still reaches
            // the views.
            start()
        }
    }
}
