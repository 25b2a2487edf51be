/*
 * Shows the sort selection dialog: fragment arguments start the view model in onCreate, and
 * onViewCreated wires up the view. The recycler gets a new RecyclerAdapter, list items arrive
 * through SortSelectionStateObserver, and the header follows headerStateFlow while the view is
 * started. The adapter is held only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.ui.R

internal class SortSelectionFragment: SortSelectionDialogBase() {

    override val viewModel by viewModels<SortSelectionViewModel>()

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    private val bindingLazy = viewBindingLazy(SortSelectionBindingFunction())

    @JvmField
    var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.SortSelection

    override val contentLayoutId = R.layout.sort_selection_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model's start is skipped when the fragment has no arguments.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated builds a new adapter each time, so the old one is not kept after its view
        // is gone.
        adapter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            bindingLazy.value.apply {
                sortSelectionRecycler.layoutManager = LinearLayoutManager(context)
                adapter = RecyclerAdapter()
                sortSelectionRecycler.adapter = adapter

                // Tied to viewLifecycleOwner, so items stop arriving once the view is destroyed.
                items.observe(viewLifecycleOwner, SortSelectionStateObserver(this@SortSelectionFragment)::invoke)

                // Bind the header state while the view is at least started
                val headerState = headerStateFlow
                val header = sortSelectionHeader
                val lifecycleOwner = viewLifecycleOwner
                lifecycleOwner.lifecycleScope.launch {
                    // Collection is cancelled when the view drops below STARTED and relaunched
                    // when it returns.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Null header states are skipped, so the header keeps the last state it
                        // was bound to.
                        headerState.collect { header.bindState(it ?: return@collect) }
                    }
                }

                // Runs after the adapter and observers are in place, on every view creation.
                viewModel.updateSortItems()
            }
        }
    }
}
