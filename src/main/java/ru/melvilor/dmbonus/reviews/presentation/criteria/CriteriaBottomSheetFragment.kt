/*
 * Shows a bottom sheet that lists criteria options and an optional bottom button, and draws
 * whatever CriteriaViewModel publishes. The view model is started from the fragment arguments on
 * each onStart. onViewCreated wires up the views and launches two collectors: one for the item
 * list and one for the button state. Both collectors run only while the view lifecycle is at least
 * STARTED, and they resume from the latest StateFlow value when it returns to that state.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class CriteriaBottomSheetFragment : CriteriaBaseDialog() {

    override val viewModel: CriteriaViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.fragment_criteria_bottom_sheet

    private var recyclerView: RecyclerView? = null
    private var closeButton: ImageView? = null
    private var bottomButton: ButtonItemView? = null

    private var adapter: RecyclerAdapter? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CriteriaBottomSheet

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first. When there are no arguments the view model
        // is not started, so the list stays empty and the button state stays null.
        arguments?.let { viewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.criteria_recycler_view)
        closeButton = view.findViewById(R.id.criteria_sheet_close)
        bottomButton = view.findViewById(R.id.criteria_sheet_bottom_button)

        closeButton?.setOnClickListener(
            CriteriaBackClickListener(this)
        )

        adapter = RecyclerAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            NoLastDividerItemDecoration(requireContext(), 1, 1)
        )

        val items = viewModel.items
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                items.collect {
                    // The view model emits a List<Any>, so any entry that is not a RecyclerItem is
                    // dropped before binding.
                    adapter?.bindState(it.filterIsInstance<RecyclerItem>())
                }
            }
        }

        val button = viewModel.button
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                button.collect {
                    // A null state means this criteria type has no button, so the view is hidden
                    // instead of bound.
                    bottomButton?.isVisible = it != null
                    if (it != null) bottomButton?.bindState(it)
                }
            }
        }
    }

}
