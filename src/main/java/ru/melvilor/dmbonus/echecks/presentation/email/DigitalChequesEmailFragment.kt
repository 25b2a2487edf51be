/*
 * Shows the email screen for digital cheques by rendering state from DigitalChequesEmailViewModel.
 * onViewCreated sets up the recycler with a RecyclerAdapter. It then wires each view-model flow
 * (toolbar, continue button, items, checking and sending flags) to a view binder through collect.
 * A keyboard listener stays registered with ObserverRegistry for the life of the view and pushes
 * keyboard changes back into the view model.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.echecks.databinding.FragmentElectronicCheckEmailBinding
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.prepare
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

class DigitalChequesEmailFragment : BaseViewModelFragment() {


    override val viewModel: DigitalChequesEmailViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_electronic_check_email

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ElectronicCheckEmail

    override val defaultStatusBarColor: Int get() = ContextCompat.getColor(requireContext(), R.color.surface_secondary)
    override val defaultWindowBackground: Int get() = R.color.baselight5

    private val binding by viewBinding(FragmentElectronicCheckEmailBinding::bind)

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to the screen calls start again.
        viewModel.start()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; the listener uses viewModel, so it keeps a
        // reference to this fragment while it stays registered.
        ObserverRegistry.unregister(keyboardListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ObserverRegistry.register(
            keyboardListener
        )
        val adapter = RecyclerAdapter()

        binding.digitalChequesRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            prepare()
        }

        collect(
            flow = viewModel.toolbarState.asStateFlow(),
            action = binding.electronicCheckEmailToolbar::bindState
        )
        collect(
            flow = viewModel.buttonState,
            action = binding.electronicCheckEmailContinueButton::bindStateOptional
        )
        collect(
            flow = viewModel.checkingState.asStateFlow(),
            action = { checking ->
                if (checking) {
                    // Only a true value posts ScrollRunnable, after 200 ms; false does nothing.
                    binding.digitalChequesRecycler.postDelayed(
                        ScrollRunnable(binding.digitalChequesRecycler),
                        200
                    )
                }
            }
        )

        collect(
            flow = viewModel.itemsState.asStateFlow(),
            action = adapter::bindState
        )
        collect(
            flow = viewModel.sendingStateFlow,
            action = { sending ->
                if (sending) hideKeyboard()
            }
        )
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> collect(flow: Flow<T>, crossinline action: (T) -> Unit) {
        // Uses the view's lifecycle, so collection stops below STARTED, restarts on return and
        // ends when the view is destroyed; call this only after the view exists.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    private val keyboardListener: (opened: Boolean) -> Unit = { opened ->
        viewModel.apply {
            hideButton = opened

            // Focus is requested only when the keyboard closes while checking is true. For
            // example, opened=false with checking=true sets focusRequested, while hideButton
            // becomes false.
            if (!opened && checkingState.value) {
                focusRequested = true
            }
            // Re-renders after both flags are written so the new state includes them.
            renderState()
        }
    }
}
