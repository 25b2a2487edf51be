/*
 * Shows support categories in a bottom sheet, where a list and a progress/error view take turns on
 * screen. The view model is started with the fragment arguments and saved state. Three view-model
 * flows are then collected while the view is at least STARTED: the progress state picks which view
 * is visible, the categories fill the adapter, and a provider-data flag switches both views
 * between wrap-content and fixed height. On dismiss, the view model's notifier is called when the
 * view model asks for it. View references are cleared when the view is destroyed.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.zoo.R

class ServicesSupportDialogFragment : BaseBottomSheetFragment() {

    private var progressErrorView: BigProgressErrorView? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null

    override val viewModel: ServicesSupportDialogViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.dialog_fragment_services_support

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ServiceSupportBottomSheetFragment

    override val isExpanded: Boolean
        get() = true

    override val isFullHeight: Boolean
        get() = false

    /**
     * Clears the references to views in the destroyed hierarchy, since the fragment can outlive
     * its view. onViewCreated sets all three again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        progressErrorView = null
        recyclerView = null
        adapter = null
    }

    /**
     * Notifies only when the view model's flag is set and it has a dismiss id. A null id skips the
     * call without any other effect.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val model = viewModel
        if (model.shouldNotifyDismiss) {
            val dismissId = model.dismissId
            if (dismissId != null) {
                model.dismissNotifier.notifyDismissed(model.dismissSource, dismissId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before any collector is launched, so the view model gets the arguments and any
        // restored state before its flows are read.
        viewModel.start(requireArguments(), savedInstanceState)

        dragger.isVisible = true
        titleBar.isVisible = false
        bottomContainer.isVisible = false

        progressErrorView = view.findViewById<BigProgressErrorView?>(R.id.dialog_fragment_services_support_progress)
        recyclerView = view.findViewById(R.id.dialog_fragment_services_support_recycler)
        adapter = RecyclerAdapter()
        // A new adapter is made for each view, in step with its reset in onDestroyView.
        recyclerView!!.adapter = adapter

        val progressFlow = viewModel.progressFlow
        val progressOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels this block when the view drops below STARTED and relaunches it
        // on return, so views are only touched while started.
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressFlow
                    .collect { state ->
                        progressErrorView?.bindState(state)
                        // Idle shows the list and hides the progress/error view. Any other state
                        // does the reverse, so exactly one of the two is visible.
                        if (state.isIdle) {
                            progressErrorView?.isVisible = false
                            recyclerView?.isVisible = true
                        } else {
                            progressErrorView?.isVisible = true
                            recyclerView?.isVisible = false
                        }
                    }
            }
        }

        val categoriesFlow = viewModel.categoriesFlow
        val categoriesOwner = viewLifecycleOwner
        categoriesOwner.lifecycleScope.launch {
            categoriesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emissions go straight to the adapter. After the view is destroyed the adapter is
                // null, and the safe call drops them.
                categoriesFlow
                    .collect { items -> adapter?.bindState(items) }
            }
        }

        val hasProviderDataFlow = viewModel.hasProviderDataFlow
        val providerDataOwner = viewLifecycleOwner
        providerDataOwner.lifecycleScope.launch {
            providerDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasProviderDataFlow
                    .collect { hasProviderData ->
                        if (hasProviderData) {
                            // When provider data is present, both views match the parent width and
                            // size their height to their content.
                            progressErrorView?.layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            recyclerView?.layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        } else {
                            // Fixed height: screen height minus a 128dp offset
                            val height = ScreenUtils.getScreenHeight() - DimensionUtils.dpToPx(128)
                            // Both views get the same height, so swapping between progress and
                            // list keeps the sheet size. For example, a 2000 px screen at 3x
                            // density gives 2000 - 384 = 1616 px.
                            progressErrorView?.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                            recyclerView?.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        }
                    }
            }
        }
    }
}
