/*
 * Shows the e-check email screen as a list with a toolbar and an optional button above it, all fed
 * from ECheckEmailViewModel flows. Each flow goes through the private collect helper, which ties
 * collection to the view lifecycle while the view is at least STARTED. After each new item list is
 * bound, the list is scrolled to its end. When sending turns true, the keyboard is hidden.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.echecks.databinding.EchecksCoordinatorBinding
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.zoo.R

class ElectronicCheckEmailFragment : EmailScreenHiltFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it lives through configuration changes and is
     * cleared only when the fragment is finally removed.
     */
    override val viewModel: ECheckEmailViewModel by viewModels()

    override val layoutRes: Int = R.layout.fragment_electronic_check_email

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ElectronicCheckEmail

    override val defaultBackgroundColor: Int = R.color.surface_secondary

    private val binding by viewBinding(EchecksCoordinatorBinding::bind)

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first, so coming back from the background calls
        // start again.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a new adapter, and it stays empty until itemsState next emits to it.
        val adapter = RecyclerAdapter()

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The keyboard hides the continue button and lifts the list above it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, BottomInsetsListener(this, binding.rootLayout.paddingBottom))

        // Collecting on viewLifecycleOwner stops all of these when the view is destroyed, so a
        // recreated view never gets updates meant for the old one.
        collect(viewModel.toolbarState, binding.toolbarView::bindState)
        collect(viewModel.button, binding.buttonView::bindStateOptional)
        // filterIsInstance quietly drops any item that is not a RecyclerItem instead of failing
        // the bind.
        collect(viewModel.itemsState) { items ->
            adapter.bindState(items.filterIsInstance<RecyclerItem>())
            // The field is the last item; it stays in view while the user types.
            binding.recyclerView.post(ScrollToLastRunnable(binding.recyclerView))
        }
        // Only true has an effect; false leaves the keyboard as it is.
        collect(viewModel.sending) { sending ->
            if (sending) hideKeyboard()
        }
    }

    // Collects the flow while the view lifecycle is at least STARTED.
    private inline fun <T> collect(flow: Flow<T>, crossinline action: (T) -> Unit) {
        // Read once so launch and repeatOnLifecycle use the same owner; viewLifecycleOwner throws
        // if read while the fragment has no view.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again from the
            // beginning when it returns, so a cold flow is collected afresh each time.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }
}
