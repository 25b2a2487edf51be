/*
 * Bottom sheet that lists criteria items and has a close button and a bottom button. The view
 * model is started from the fragment arguments each time the fragment starts. Two coroutines tied
 * to the view lifecycle push its items into the adapter and its button state into the button.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class CriteriaBottomSheet : BaseBottomSheet() {
    /**
     * These view references stay null until onViewCreated, so the safe calls below do nothing when
     * there is no view.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var closeButton: ImageView? = null
    private var bottomButton: ButtonItemView? = null

    override val screenName = Analytics.ScreenName.CriteriaBottomSheet

    override val viewModel: CriteriaBottomSheetViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.fragment_criteria_bottom_sheet

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the view model receives the arguments again after each
        // stop. With null arguments, start is never called.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.criteria_recycler_view)

        closeButton = view.findViewById(R.id.criteria_sheet_close)
        bottomButton = view.findViewById(R.id.criteria_sheet_bottom_button)

        closeButton?.setOnClickListener { dismiss() }

        adapter = RecyclerAdapter().apply {
            recyclerView?.adapter = this
        }
        recyclerView?.addItemDecoration(NoLastDividerItemDecoration(context, 1, 1))

        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and resumes when it
            // returns, so no binding happens while the view is stopped.
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { adapter?.bindState(it) }
            }
        }

        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonState.collect { bottomButton?.bindState(it) }
            }
        }
    }
}
