/*
 * Shows the receiving-methods list screen, whose state lives in ReceivingMethodsViewModel.
 * onViewCreated sets up the toolbar offset listener, creates and attaches a RecyclerAdapter and
 * records the app bar. It then launches four coroutines that each hand one view-model flow to its
 * collector, together with this fragment. onStart asks the view model to start, and onDestroyView
 * drops the adapter.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.requiredaddress.databinding.RequiredAddressBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.zoo.R

class ReceivingMethodsFragment : ReceivingMethodsHiltFragment(), AppBarController {

    /**
     * Set in onViewCreated and cleared by resetAppBar. getAppBarLayout returns it as is, so
     * callers get null before the view exists or after a reset.
     */
    private var appBar: AppBarLayout? = null

    /**
     * Internal, so code in the same module can reach it. It is null before onViewCreated and after
     * onDestroyView, so an adapter from a destroyed view is not kept.
     */
    internal var adapter: RecyclerAdapter? = null

    override val viewModel: ReceivingMethodsViewModel by viewModels()

    internal val binding by viewBindingLazy(RequiredAddressBinding::bind)

    override fun resetAppBar() {
        appBar = null
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return appBar
    }

    override val screenName get() = Analytics.ScreenName.ReceivingMethodsFragment

    override val defaultBackgroundColor: Int? get() {
        return R.color.surface_secondary
    }

    override val layoutRes: Int? get() {
        return R.layout.fragment_receiving_methods
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen calls start again, which launches a
        // fresh load in the view model.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.initOffsetListener(binding.toolbar, binding.title)
        // The adapter is attached before any flow is collected, so items arriving from the view
        // model have an adapter to go to.
        adapter = RecyclerAdapter().also {
            binding.recycler.adapter = it
        }
        appBar = binding.appBar
        // Each launch uses viewLifecycleOwner's lifecycleScope, which is cancelled when the view
        // is destroyed. Every collector gets this same STARTED state and that owner.
        val state = Lifecycle.State.STARTED
        val toolbarFlow = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch { ToolbarStateCollector.collect(toolbarOwner, state, toolbarFlow, this@ReceivingMethodsFragment) }
        val itemsFlow = viewModel.itemsFlow
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch { RecyclerListCollector.collect(itemsOwner, state, itemsFlow, this@ReceivingMethodsFragment) }
        val requestStateFlow = viewModel.requestStateFlow
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch { RequestStateCollector.collect(requestStateOwner, state, requestStateFlow, this@ReceivingMethodsFragment) }
        val addButtonFlow = viewModel.addButtonFlow
        val addButtonOwner = viewLifecycleOwner
        addButtonOwner.lifecycleScope.launch { ButtonStateCollector.collect(addButtonOwner, state, addButtonFlow, this@ReceivingMethodsFragment) }
    }
}
