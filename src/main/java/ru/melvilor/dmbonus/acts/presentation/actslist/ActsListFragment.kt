/*
 * Builds the acts list screen once its view exists. The view model is started with the fragment
 * arguments. The RecyclerView gets a linear layout and the lazily built adapter. Swipe-to-refresh
 * is handed to ActsRefreshListener. Toolbar state and request state are collected in coroutines
 * tied to the view lifecycle, and infinityLiveData is observed through ActsListRefreshObserver.
 * The app bar reference kept for AppBarController is set here and cleared by resetAppBar.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.acts.databinding.ActScreenBinding
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

/**
 * Экран списка актов
 */
@AndroidEntryPoint
class ActsListFragment : HiltActsListFragment(), AppBarController {
    override val viewModel: ActsListViewModel by viewModels()
    override val defaultBackgroundColor: Int = R.color.base_light4

    internal val adapter: RecyclerAdapter? by fragmentLazy(ActsAdapterFactory(this))
    override val layoutRes: Int = R.layout.acts_list_fragment
    internal val binding: ActScreenBinding by viewBindingLazy(ActsListBindingFactory)

    /**
     * Null until onViewCreated and again after resetAppBar, so getAppBarLayout can return null.
     */
    private var appBar: AppBarLayout? = null

    override fun getAppBarLayout(): AppBarLayout? = appBar
    override fun resetAppBar() {
        appBar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty Bundle stands in for missing arguments, so start never receives null.
        viewModel.start(arguments ?: bundleOf())

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.disableChangeAnimations()

        binding.swipeRefresh.setOnRefreshListener(ActsRefreshListener(this))

        appBar = binding.appBar
        val state = Lifecycle.State.STARTED
        val toolbarOwner = viewLifecycleOwner
        // Launched in the view lifecycle scope, so this collection is cancelled when the view is
        // destroyed. Both collectors receive the STARTED state.
        toolbarOwner.lifecycleScope.launch { ActsListToolbarCollector(toolbarOwner, state, viewModel.toolbarState, binding).collect() }
        viewModel.infinityLiveData.observe(viewLifecycleOwner, ActsListRefreshObserver(this, binding))
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch { ActsListRequestStateCollector(requestStateOwner, state, viewModel.requestState, this@ActsListFragment).collect() }
        binding.appBar.initOffsetListener(binding.toolbar, binding.titleText)
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ActsListFragment
}
