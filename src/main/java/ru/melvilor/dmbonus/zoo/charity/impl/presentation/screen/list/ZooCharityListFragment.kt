/*
 * Shows the charity's pets in a two-column grid. The recycler is set up first, then two
 * collections tied to the view lifecycle start, and finally the view model is started.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityRecyclerBinding
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.decoration.GridSpacingDecoration
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list.spansizelookup.AdapterSpanSizeLookup

/** The zoo charity's list of pets: a two-column grid of the view model's paged items. */
class ZooCharityListFragment : ListFragmentHiltBase() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ZooCharityListFragment

    override val viewModel: ZooCharityListViewModel by viewModels()

    val binding: ZooCharityRecyclerBinding by viewBindingLazy(ZooCharityRecyclerBinding::bind)

    val adapter: RecyclerAdapter by fragmentLazy { RecyclerAdapter(viewModel) }

    override val defaultBackgroundColor get() = R.color.surface_secondary

    override val layoutRes: Int? get() = R.layout.fragment_zoo_charity_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            // The span lookup gets the adapter, so each item's span within the two columns is
            // decided per item rather than fixed at one column.
            layoutManager = GridLayoutManager(context, 2).apply {
                // The qualified this is needed here and below: inside with(binding.recyclerView),
                // a bare adapter would mean the RecyclerView's own property.
                spanSizeLookup = AdapterSpanSizeLookup(this@ZooCharityListFragment.adapter)
            }
            addItemDecoration(GridSpacingDecoration())
            // With no item animator, item changes are drawn at once, without the default change
            // animations.
            itemAnimator = null
            adapter = this@ZooCharityListFragment.adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while the view is at least started. A null state is skipped, and the
                // adapter keeps what it last showed.
                viewModel.infinityState.collect { state -> state?.let(adapter::bindState) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleFlowCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.actions, this@ZooCharityListFragment).collect()
        }
        // Called on every view creation, so a view rebuilt from the back stack starts the view
        // model again.
        viewModel.start()
    }
}
