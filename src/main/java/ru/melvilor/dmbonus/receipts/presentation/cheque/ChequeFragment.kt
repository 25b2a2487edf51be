/*
 * Builds the electronic receipt screen: a vertical list of receipt items with a progress bar in
 * its place while loading. After the view is created it wires the RecyclerView, then launches four
 * collectors on the view lifecycle scope, all tied to the STARTED state: toolbar state, list
 * items, loading state and one-off events from ChequeViewModel. Only after these collectors are
 * launched is the view model started with the fragment arguments.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.receipts.databinding.ReceiptsListBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

/**
 * Экран с информацией об электронном чеке
 * */
class ChequeFragment : ChequeBaseFragment() {

    override val layoutRes: Int
        get() = R.layout.electronic_receipt_fragment

    override val viewModel: ChequeViewModel by viewModels()
    private val binding: ReceiptsListBinding by viewBindingLazy(ChequeBindingFactory())
    /**
     * Assigned in onViewCreated and cleared in onDestroyView, so it is non-null only while the
     * fragment has a view.
     */
    internal var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // Dropping the reference here means the fragment keeps no adapter after its view is
        // destroyed; a new one is made on the next onViewCreated.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        // The local val shadows the field, so the rest of the method works with a non-null adapter
        // while the field is still set for others to read.
        val adapter = RecyclerAdapter().also {
            this.adapter = it
        }

        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // On API 28 and above the default animator is kept but change animations are turned
            // off, so updated items are not cross-faded; on older versions all item animations are
            // removed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (it.itemAnimator as? SimpleItemAnimator)?.apply {
                    supportsChangeAnimations = false
                }
            } else {
                it.itemAnimator = null
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ChequeToolbarCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                toolbarFlow = viewModel.toolbarState,
                binding = binding,
            ).collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ChequeItemsCollector(
                viewLifecycleOwner,
                Lifecycle.State.STARTED,
                itemsFlow = viewModel.items,
                fragment = this@ChequeFragment,
            ).collect()
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // repeatOnLifecycle starts collecting each time the view reaches STARTED and
                // cancels the collection when it falls below it, so visibility changes only while
                // the screen is visible.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loading.collect {
                        // Empty and Idle show the list, and Progress shows only the spinner. Error
                        // changes nothing, so both views keep whatever visibility the previous
                        // state set.
                        when (it) {
                            is RequestState.Empty -> {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }

                            is RequestState.Error -> {
                            }

                            is RequestState.Idle -> {
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                            }

                            is RequestState.Progress -> {
                                binding.recyclerView.visibility = View.GONE
                                binding.progressBar.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            ChequeEventsCollector(
                lifecycleOwner = viewLifecycleOwner,
                state = Lifecycle.State.STARTED,
                stateFlow = viewModel.eventFlow,
                fragment = this@ChequeFragment
            ).collect()
        }

        // start runs only when arguments are present. It is called again on every new view, for
        // example after returning from the back stack.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ElectronicReceiptFragment

    override val defaultBackgroundColor: Int = R.color.base_light4
}
