/*
 * Shows the store-services "take" screen: a RecyclerView list, a progress/error view and a
 * toolbar, each bound from StoreServicesTakeViewModel LiveData. onViewCreated looks up the views,
 * attaches the adapter, subscribes the observers and only then starts the view model from the
 * arguments. Because observers are attached before start, states the view model emits during start
 * still reach the views once the view lifecycle is active.
 */
package ru.melvilor.dmbonus.presentation.storeservices.take

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.KeyboardUtils
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics

@AndroidEntryPoint
class StoreServicesTakeFragment : Hilt_StoreServicesTakeFragment() {

    override val viewModel: StoreServicesTakeViewModel by viewModels()

    override val layoutId: Int?
        get() = R.layout.store_services_take_fragment

    private lateinit var appBar: AppBarLayout

    private lateinit var progress: BigProgressErrorView

    private lateinit var recycler: RecyclerView

    private lateinit var toolbar: DmToolbarView

    /**
     * Created once per fragment instance and attached to the new RecyclerView in initViews each
     * time a view is built.
     */
    private var recyclerAdapter = RecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        observeData()
        // Skipped entirely when the fragment has no arguments.
        arguments?.let { viewModel.start(it, savedInstanceState) }
    }

    private fun initViews(mainView: View) {
        appBar = mainView.findViewById(R.id.store_services_take_appbar_layout)
        progress = mainView.findViewById(R.id.store_services_take_progress)
        recycler = mainView.findViewById(R.id.store_services_take_recycler)
        toolbar = mainView.findViewById(R.id.store_services_take_toolbar_layout)

        KeyboardUtils.hideKeyboard(this)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = recyclerAdapter
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
     * are added again with the next view.
     */
    private fun observeData() {
        viewModel.recyclerStateLiveData.observe(viewLifecycleOwner) { list ->
            list?.let { recyclerAdapter.bindState(it) }
        }
        viewModel.requestStateLiveData.observe(viewLifecycleOwner) { requestState ->
            requestState?.let { progress.bindState(it) }
        }
        // The toolbar state goes to the view as it is, without the null check the other two
        // observers apply.
        viewModel.toolbarLiveData.observe(viewLifecycleOwner) { toolbarState ->
            toolbar.bindState(toolbarState)
        }
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.StoreServicesTake

    override val defaultWindowBackground: Int = R.color.colorWhite
}
