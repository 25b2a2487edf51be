/*
 * Shows a details screen as a recycler list fed by the view model, with a floating help button
 * whose visibility follows the scroll position. onViewCreated attaches the adapter and scroll
 * listener, launches four collectors tied to the view lifecycle's STARTED state, then calls
 * viewModel.start(). onStart switches the window to adjust-pan soft input and keeps the previous
 * mode in viewModel.pageSize, which onDestroyView puts back. Each scroll checks the button again
 * against the current floatingButton value.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.FragmentZooCharityDetailsBinding
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help.ZooCharityHelpItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem

class ZooCharityDetailsFragment : DetailsFragmentHiltBase() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ZooCharityDetailsFragment

    val binding: FragmentZooCharityDetailsBinding by viewBindingLazy(FragmentZooCharityDetailsBinding::bind)
    override val viewModel: ZooCharityDetailsViewModel by viewModels()
    private val adapter: RecyclerAdapter by fragmentLazy(::RecyclerAdapter)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reads the current value instead of collecting it, so visibility is recomputed on
            // every scroll event even when the button state has not changed.
            updateHelpButton(viewModel.floatingButton.value)
        }
    }

    override val defaultBackgroundColor get() = ru.melvilor.dmbonus.zoo.R.color.surface_secondary

    override val layoutRes: Int? get() = ru.melvilor.dmbonus.zoo.R.layout.fragment_zoo_charity_details

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the soft input mode saved in onStart; the value is kept on the view model,
        // which outlives the fragment's view.
        activity?.window?.setSoftInputMode(viewModel.pageSize)
        binding.zooCharityDetailsList.removeOnScrollListener(scrollListener)
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.let { window ->
            window.attributes?.let {
                // Skipping the save when the mode is already adjust-pan stops a repeated onStart
                // from replacing the saved original mode with the one this fragment set itself.
                if (it.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
                    viewModel.pageSize = it.softInputMode
                }
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.zooCharityDetailsList.itemAnimator = null
        binding.zooCharityDetailsList.adapter = adapter
        binding.zooCharityDetailsList.addOnScrollListener(scrollListener)
        viewModel.apply {
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { items.collect { adapter.bindState(it) } } }
            // Null messages are dropped, so bindAction only receives actual values.
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { message.collect { it?.let(adapter::bindAction) } } }
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.collectRequestState(Lifecycle.State.STARTED, requestState, this@ZooCharityDetailsFragment) }
            viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.collectButtonState(Lifecycle.State.STARTED, floatingButton, this@ZooCharityDetailsFragment) }
        }
        viewModel.start()
    }

    // The help button is shown only while the help block itself is not visible above the last fully visible item.
    fun updateHelpButton(state: ButtonItem.State?) {
        val layoutManager = binding.zooCharityDetailsList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // The item checked is the one just above the last fully visible row: if position 5 is
            // the last fully visible row, item 4 is inspected. If the position is 0, or -1 when no
            // row is fully visible, there is no item and the button hides.
            val item = if (lastVisibleItemPosition - 1 >= 0) {
                adapter.getItemOrNull(lastVisibleItemPosition - 1)
            } else {
                null
            }
            val isHelpItem = item is ZooCharityHelpItem.State || item is ZooCharityPickUpItem.State ||
                (item is EmptyItem.State && item.id == "zoo_charity_details_help_empty_id")
            // A null button state from the view model also hides the button, whatever the list
            // shows.
            val needToShow = item != null && state != null && !isHelpItem
            binding.zooCharityDetailsButtonHelp.visibility = when {
                needToShow -> View.VISIBLE
                else -> View.GONE
            }
        } else {
            // Any layout manager other than LinearLayoutManager keeps the button hidden.
            binding.zooCharityDetailsButtonHelp.visibility = View.GONE
        }
    }

}
