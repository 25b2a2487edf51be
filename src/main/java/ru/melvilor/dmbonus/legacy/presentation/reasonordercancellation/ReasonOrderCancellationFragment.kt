/*
 * Shows a list of order-cancellation reasons whose content comes entirely from
 * ReasonOrderCancellationViewModel. The fragment passes its arguments to the view model once, in
 * onCreate. onViewCreated then sets up insets, the collapsing toolbar and the list, and starts one
 * collector per view-model flow, each feeding one widget. Between onStart and onStop a listener
 * registered with ObserverRegistry reacts to boolean signals by collapsing the app bar or hiding
 * the keyboard.
 */
package ru.melvilor.dmbonus.legacy.presentation.reasonordercancellation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.adapterDelegate
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.setupInsets
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.legacy.databinding.ReasonOrderCancellationBinding
import ru.melvilor.dmbonus.ui.dmtoolbar.initOffsetListener
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class ReasonOrderCancellationFragment : ScreenFragment() {

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ReasonOrderCancellation

    override val layoutId: Int
        get() = R.layout.fragment_reason_order_cancellation

    private val viewModel: ReasonOrderCancellationViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    private val binding by viewBinding(ReasonOrderCancellationBinding::bind)

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    private val adapter: RecyclerAdapter by adapterDelegate { RecyclerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start runs only when arguments exist, and onCreate is not re-run when just the view is
        // recreated, so a view rebuild does not restart the view model.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setupInsets()

        binding.cancellationReasonsAppbarLayout.initOffsetListener(binding.cancellationReasonsToolbar, binding.cancellationReasonsTitle)

        binding.cancellationReasonsList.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = this@ReasonOrderCancellationFragment.adapter
        }

        with (viewModel) {
            // Every collector below suspends when the view drops below STARTED and starts
            // collecting again on the next start.
            val state = Lifecycle.State.STARTED

            val toolbarFlow = toolbarState.asStateFlow()
            val toolbar = binding.cancellationReasonsToolbar
            // Collecting on the view lifecycle ends every collector once the view is destroyed, so
            // binding is not touched after onDestroyView.
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        toolbarFlow.collect { toolbar.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        requestStateFlow.collect { binding.cancellationReasonsProgress.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        itemsFlow.collect { adapter.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // Only true values hide the keyboard; false emissions do nothing.
                        progressFlow.collect { if (it) hideKeyboard() }
                    }
                }
            }

            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        // Each emission replaces the title text, so the screen shows only the
                        // latest value.
                        resultFlow.collect { binding.cancellationReasonsTitle.text = it }
                    }
                }
            }

            val button = binding.cancellationReasonsBtn
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(state) {
                        buttonStateFlow.collect { button.bindState(it) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super.onDestroyView, while the view still exists.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so the listener only reacts while the
        // fragment is started.
        ObserverRegistry.register(appBarListener)
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
        ObserverRegistry.unregister(appBarListener)
    }

    // Collapses the app bar while the keyboard is shown.
    private val appBarListener = { value: Boolean ->
        if (!value) hideKeyboard()
        else {
            // Passing true as the second argument animates the collapse instead of jumping to it.
            binding.cancellationReasonsAppbarLayout.setExpanded(false, true)
        }
    }
}
