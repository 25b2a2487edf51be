/*
 * Shows a dialog that lists bonus cards and closes itself once one is picked. The view model
 * receives the fragment arguments and exposes two flows. cardItems is rendered through a
 * RecyclerAdapter, and selectionState turns true after a choice, which triggers dismiss(). Both
 * flows are collected only while the view is at least STARTED.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Окно выбора карты лояльности
 */
class SelectBonusCardDialogFragment : HiltSelectBonusCardSheet() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * along with the fragment.
     */
    private val viewModel: SelectBonusCardViewModel by viewModels()

    private val adapter by lazy { RecyclerAdapter() }

    private var recyclerView: RecyclerView? = null

    override val screenName get() = Analytics.ScreenName.SelectBonusCardDialogFragment

    override val extraLayoutRes get() = R.layout.select_bonus_card_dialog_view

    override val isDeepDiscountScreen get() = true

    override val isBrowserPageScreen get(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The flag chooses between a drag handle and a close button, and exactly one of the two is
        // shown.
        if (viewModel.newBonusWidgetEnabled) {
            dragger?.isVisible = false
            closeButton?.isVisible = true
        } else {
            dragger?.isVisible = true
            closeButton?.isVisible = false
        }
        bottomContainer?.isVisible = false
        titleView?.text = getString(R.string.select_bonus_card_dialog_title)
        // Only the top padding is set, to 18 dp converted to pixels, and the other sides are
        // zeroed.
        titleView?.setPadding(0, DimensionUtils.dpToPx(18.dp), 0, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs only when arguments exist; with no arguments, the view model is never started
        // here.
        arguments?.let {
            viewModel.start(it, savedInstanceState)
        }
        recyclerView = view.findViewById(R.id.select_bonus_card_dialog_recycler)
        val cardsState = viewModel.cardItems
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so views that are not visible are not updated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cardsState.collect {
                    adapter.bindState(it)
                }
            }
        }
        val dismissState = viewModel.selectionState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dismissState.collect {
                    // Only a true value closes the dialog, and false emissions are ignored.
                    if (it) {
                        dismiss()
                    }
                }
            }
        }
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(
            NoLastDividerItemDecoration(requireContext(), 1)
        )
        recyclerView?.adapter = adapter
    }

}
