/*
 * Shows support categories in a bottom sheet list, swapping between a progress/error view and the
 * list as the view model reports progress. onViewCreated starts the view model with the fragment
 * arguments and saved state, then launches three collectors that run only while the view is at
 * least STARTED. One collector toggles visibility, one binds categories to the adapter, and one
 * resizes both views depending on whether support data exists. View references are cleared in
 * onDestroyView, and on dismiss the view model's close value is handed to its exchanger.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class SupportBottomSheet : SupportBottomSheetBase() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and keeps its
     * state across them.
     */
    private val viewModel: ServicesSupportViewModel by viewModels()

    override val extraLayoutRes: Int = R.layout.dialog_fragment_services_support

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ServiceSupportBottomSheetFragment

    val isExpandedOnStart: Boolean = true

    override val isBrowserPageScreen: Boolean = false

    /**
     * The three view fields are set only between onViewCreated and onDestroyView, and every use
     * goes through a safe call, so an emission after teardown does nothing.
     */
    private var progressErrorView: BigProgressErrorView? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()

        progressErrorView = null
        recyclerView = null
        adapter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val vm = viewModel
        // Deliver the pending value only when the view model asked for it
        if (vm.hasCloseEvent) {
            val dismissKey = vm.eventOnCloseKey
            // A null key means the value is not handed on at all.
            if (dismissKey != null) {
                // The close value reaches the exchanger under the key; when hasCloseEvent is false
                // nothing is sent on dismiss.
                vm.exchanger.setValueForKey(vm.eventValueOnClose, dismissKey)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments() throws if the sheet was shown without an arguments bundle.
        viewModel.start(requireArguments(), savedInstanceState)

        // Shows the drag handle and hides the title bar and bottom container, so only the extra
        // layout's content is visible.
        dragger?.visibility = View.VISIBLE
        titleBar?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE

        progressErrorView = view.findViewById(R.id.dialog_fragment_services_support_progress)
        recyclerView = view.findViewById(R.id.dialog_fragment_services_support_recycler)

        // A fresh adapter is made for each new view and attached to the recycler at once.
        adapter = RecyclerAdapter().also { recyclerView?.adapter = it }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.progressFlow.collect {
                    progressErrorView?.bindState(it)
                    // Only the idle state shows the list; every other state shows the
                    // progress/error view and hides the list.
                    if (it.isIdle()) {
                        progressErrorView?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                    } else {
                        progressErrorView?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.categoriesFlow.collect {
                    adapter?.bindState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.hasSupportDataFlow.collect {
                    if (it) {
                        // With support data, both views wrap their content.
                        progressErrorView?.layoutParams =
                            ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        recyclerView?.layoutParams =
                            ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                    } else {
                        // Without data, both views get a fixed height of screen height minus 128
                        // dp in pixels. For example, on a 2000 px screen where 128 dp is 384 px,
                        // the height is 1616 px.
                        val minHeight = ScreenMetrics.screenHeight() - DimensionUtils.dpToPx(128.dp)
                        progressErrorView?.layoutParams =
                            ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                minHeight
                            )
                        recyclerView?.layoutParams =
                            ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                minHeight
                            )
                    }
                }
            }
        }
    }

}
