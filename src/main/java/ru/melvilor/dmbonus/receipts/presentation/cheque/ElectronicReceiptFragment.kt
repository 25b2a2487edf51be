/*
 * Shows an electronic receipt as a scrolling list, with a toolbar and a progress spinner, driven
 * by ElectronicReceiptViewModel. onViewCreated builds the adapter and binding. It then starts four
 * collectors tied to the view lifecycle: toolbar state, list items, request flag and scroll
 * events. Finally it hands the fragment arguments to the view model. The companion factory builds
 * ElectronicReceiptBinding by hand from the inflated root and fails fast if a required child view
 * is absent.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.receipts.databinding.ElectronicReceiptBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptFragment: BaseChequeFragment() {
    override val defaultWindowBackground: Int = R.color.baselight5
    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ElectronicReceiptFragment

    override val layoutId: Int
        get() = R.layout.electronic_receipt_fragment

    /**
     * The delegate is kept in its own field so that the binding property below can delegate to it.
     */
    private val bindingDelegate = viewBinding(ViewBindingFactory)
    val binding by bindingDelegate

    override val viewModel by viewModels<ElectronicReceiptViewModel>()

    /**
     * The adapter exists only between onViewCreated and onDestroyView. The item collector reaches
     * it through this nullable field rather than a captured local.
     */
    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // Cleared before super, so a late item emission finds null and is skipped instead of
        // binding into a detached list.
        this.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = RecyclerAdapter()
        this@ElectronicReceiptFragment.adapter = adapter
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // On API 28 and up only change animations are turned off, and insert and remove
            // animations stay. Older versions drop the item animator entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                recyclerView.itemAnimator = null
            }
        }
        // All four collectors share this state. Each runs while the view is at least STARTED, is
        // cancelled below it, and restarts on the next start.
        val state = Lifecycle.State.STARTED
        val toolbarBinding = binding
        // Read-only view of the view model's mutable toolbar state, so the fragment can only
        // observe it.
        val toolbarFlow = viewModel.toolbarState.asStateFlow()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    toolbarFlow.collect { toolbarBinding.dmToolbarView.bindState(it) }
                }
            }
        }
        val items = viewModel.items
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    // Each emission replaces the adapter's content via bindState.
                    items.collect { this@ElectronicReceiptFragment.adapter?.bindState(it) }
                }
            }
        }
        val requestStates = viewModel.requestStates
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    // The emitted flag is used directly: true shows the spinner, false hides it.
                    requestStates.collect { binding.progressBar.isVisible = it }
                }
            }
        }
        val eventsFlow = viewModel.eventsFlow
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(state) {
                    // Each emitted value is treated as an adapter position to jump to.
                    eventsFlow.collect { binding.recyclerView.scrollToPosition(it) }
                }
            }
        }
        // Runs on every view creation, not once per fragment. With no arguments the view model is
        // never started.
        arguments?.let { viewModel.start(it) }
    }

    companion object {
        object ViewBindingFactory: (View) -> ElectronicReceiptBinding {
            override fun invoke(v: View): ElectronicReceiptBinding {
                // Holds the ID of the view currently being looked up, so the error names the first
                // missing one.
                var id = R.id.dm_toolbar_view
                val toolbar = ViewBindings.findChildViewById<DmToolbarView>(v, R.id.dm_toolbar_view)
                if (toolbar != null) {
                    // The root must be a FrameLayout. It is passed twice, as the binding root and
                    // as a layout field.
                    val root = v as FrameLayout
                    id = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.progress_bar)
                    if (progressBar != null) {
                        id = R.id.recycler_view
                        val recyclerView = ViewBindings.findChildViewById<DmSafeRecyclerView>(v, R.id.recycler_view)
                        if (recyclerView != null) {
                            return ElectronicReceiptBinding(root, toolbar, root, progressBar, recyclerView)
                        }
                    }
                }
                // Reports the first view that could not be found
                val resourceName = v.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
