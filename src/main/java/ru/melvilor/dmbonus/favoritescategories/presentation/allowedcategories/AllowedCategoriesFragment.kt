/*
 * A screen that shows a list of allowed favorite categories, with an app bar, title, subtitle and
 * submit button. The ViewModel is started in onCreate, once the fragment is created and before any
 * view exists. onViewCreated then sets up the list and starts one coroutine per ViewModel state
 * flow. Each coroutine pushes that flow's values into one view or into the list adapter. The
 * loading state does not fill a view; it turns touch input on the root view on and off.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.favoritescategories.databinding.FavoritesCategoriesScreenBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class AllowedCategoriesFragment : AllowedCategoriesBaseFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.AllowedFavoritesCategories

    /**
     * Resource id of the screen background, exposed to the base fragment.
     */
    override val defaultBackgroundColor: Int? = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.fragment_allowed_favorites_categories_view

    internal val binding by viewBindingLazy(FavoritesCategoriesScreenBinding::bind)

    /**
     * Created along with the fragment and reused each time the view is created again, so the list
     * keeps the same adapter.
     */
    private val adapter = RecyclerAdapter()

    override val viewModel: AllowedCategoriesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it through viewModels(), and start runs its delegates and
        // the analytics report.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Passes the app bar item and title view to the app bar's offset listener setup.
            appBar.initOffsetListener(appBarItem, titleView)

            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // With no item animator, changes to the list are applied without animation when a
                // new categories state is bound.
                itemAnimator = null
                // The this@ qualifier is needed because, inside apply, a bare adapter means the
                // RecyclerView's own property.
                adapter = this@AllowedCategoriesFragment.adapter
            }
        }

        // Each state is collected while the view lifecycle is at least STARTED
        val appBarFlow = viewModel.appBarState.filterNotNull()
        // filterNotNull skips the nulls a flow holds before it has a value, so views are bound
        // only with real states.
        val appBarView = binding.appBarItem
        val appBarOwner = viewLifecycleOwner
        appBarOwner.lifecycleScope.launch {
            appBarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appBarFlow.collect { appBarView.bindState(it) }
            }
        }

        val titleFlow = viewModel.titleState.filterNotNull()
        val titleTextView = binding.titleView
        val titleOwner = viewLifecycleOwner
        titleOwner.lifecycleScope.launch {
            titleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                titleFlow.collect { titleTextView.bindState(it) }
            }
        }

        val subtitleFlow = viewModel.subtitleState.filterNotNull()
        val subtitleTextView = binding.subtitleView
        val subtitleOwner = viewLifecycleOwner
        subtitleOwner.lifecycleScope.launch {
            subtitleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                subtitleFlow.collect { subtitleTextView.bindState(it) }
            }
        }

        val categoriesFlow = viewModel.categoriesState.filterNotNull()
        val categoriesOwner = viewLifecycleOwner
        categoriesOwner.lifecycleScope.launch {
            categoriesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new categories state replaces what the shared adapter shows.
                categoriesFlow.collect { adapter.bindState(it) }
            }
        }

        val buttonFlow = viewModel.buttonState.filterNotNull()
        val buttonItemView = binding.buttonView
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                buttonFlow.collect { buttonItemView.bindState(it) }
            }
        }

        val loadingFlow = viewModel.loadingState.filterNotNull()
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The root view is disabled while the state is RequestState.Progress and enabled
                // again for any other state.
                loadingFlow.collect { isLoading -> view?.isEnabled = isLoading !is RequestState.Progress }
            }
        }
    }
}
