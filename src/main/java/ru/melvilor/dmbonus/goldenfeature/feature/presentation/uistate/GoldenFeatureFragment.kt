/*
 * Ui-state screen that renders GoldenFeatureViewModel states into a toolbar, a progress/error
 * view, a swipe-to-refresh list and an icon button. The view is bound by hand, looking each child
 * up by id. onCreate starts a measurement; the loading and content handlers report status through
 * trackStatus, while the error handler resets the measurements. Each state handler casts the
 * holder to UIState, calls the base handler, then updates the views. A ToastEvent shows a toast
 * with its loadCount.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.StateViewModel
import ru.melvilor.dmbonus.basepresentation.UiEvent
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.goldenfeature.databinding.GoldenFeatureBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.zoo.R

class GoldenFeatureFragment: BaseUiStateFragment() {
    override val viewModel: GoldenFeatureViewModel by viewModels()

    private val binding: GoldenFeatureBinding by viewBinding({ view: View ->
        // id последней проверенной вью попадает в сообщение, если она не найдена
        var id = R.id.eventButton
        // Lookups run in a fixed order (eventButton, progressError, recycler, swipe_refresh,
        // toolbar), and id moves forward before each lookup.
        val eventButton = ViewBindings.findChildViewById<ButtonIconItemView>(view, R.id.eventButton)
        if (eventButton != null) {
            id = R.id.progressError
            val progressError = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.progressError)
            if (progressError != null) {
                id = R.id.recycler
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
                if (recycler != null) {
                    id = R.id.swipe_refresh
                    val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                    if (swipeRefresh != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The root is cast to CoordinatorLayout, so a layout with another root
                            // type fails here with ClassCastException instead of the exception
                            // below.
                            return@viewBinding GoldenFeatureBinding(
                                view as CoordinatorLayout,
                                eventButton,
                                progressError,
                                recycler,
                                swipeRefresh,
                                toolbar,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when a lookup returned null. For example, if recycler is absent, id is
        // R.id.recycler and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    })

    private val adapter: RecyclerAdapter by fragmentLazy { RecyclerAdapter() }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.GoldenFeature

    override val defaultBackgroundColor: Int? = R.color.surface_secondary

    override val layoutRes: Int? = R.layout.feature_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startMeasurement("Feature")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start()
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(UiStateRefreshListener(this))
    }

    override fun getStateViewModel(): StateViewModel? {
        return viewModel
    }

    override fun onEvent(event: UiEvent) {
        super.onEvent(event)
        if (event is ToastEvent) {
            // loadCount is taken from the event; ButtonClickHandler, for example, fills it from
            // viewModel.loadCount at click time.
            Toast.makeText(requireActivity(), "Error loading (loadCount=" + event.loadCount + ")", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onErrorState(state: UiStatusHolder) {
        // Any UiStatusHolder other than UIState fails this cast before anything is drawn, and the
        // same holds in the other two handlers.
        state as UIState
        super.onErrorState(state)
        // Stops the pull-to-refresh spinner after a failed refresh. Content does this too, but
        // loading leaves the spinner as it is.
        binding.swipeRefresh.isRefreshing = false
        binding.progressError.isVisible = true
        binding.progressError.bindState(state.requestState)
        // Discards the measurement started in onCreate instead of reporting a status as the other
        // handlers do.
        resetMeasurements()
    }

    override fun onLoadingState(state: UiStatusHolder) {
        state as UIState
        super.onLoadingState(state)
        binding.progressError.isVisible = true
        binding.progressError.bindState(state.requestState)
        // LOADING is reported on the root view, while READY is reported on the recycler in
        // onContentState.
        trackStatus(binding.root, LoadStatus.LOADING)
    }

    override fun onContentState(state: UiStatusHolder) {
        state as UIState
        super.onContentState(state)
        binding.swipeRefresh.isRefreshing = false
        binding.progressError.isVisible = false
        binding.toolbar.bindState(state.toolbar)
        val recycler = binding.recyclerView
        // Attaches a fresh RecyclerAdapter if none is set. The safe cast below then skips binding
        // if some other adapter type is attached.
        if (recycler.adapter == null) {
            recycler.adapter = RecyclerAdapter()
        }
        (recycler.adapter as? RecyclerAdapter)?.bindState(state.list)
        trackStatus(binding.recyclerView, LoadStatus.READY)

        binding.buttonIcon.bindState(state.eventButton)
    }

}
