/*
 * Shows a battle-pass history in a bottom sheet that opens collapsed, with a header view, a paged
 * operations list and an error view, each fed by its own view-model flow. onViewCreated sets up
 * the list with the view model's paginator as its infinite-scroll callbacks, launches one
 * view-lifecycle collector per flow and calls viewModel.start() last. The adapter lives in a
 * nullable field that onDestroyView clears, so the operations collector reaches it through a
 * null-safe call.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.model.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.raffle.battlepass.databinding.BattlePassHistoryBinding
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class BattlePassHistoryFragment : BaseBottomSheetFragment() {

    companion object {
        /**
         * Converted from 292 dp to pixels once, when the companion is initialized, and shared by
         * every instance.
         */
        private val peekHeight = DimensionUtils.dpToPx(292)
    }

    override val viewModel: BattlePassHistoryViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.fragment_battle_pass_history_view

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BattlePassHistoryFragment

    /**
     * Copies the default settings and changes only the peek height, full-screen dragging and
     * starting state.
     */
    override val settings: BottomSheetDialogSettings = BottomSheetDialogSettings.DEFAULT.copy(
        peekHeight = peekHeight,
        isFullscreenDraggable = false,
        startBottomSheetState = BottomSheetDialogSettings.BottomSheetState.Collapsed
    )

    private val binding by viewBinding(BattlePassHistoryBinding::bind)

    private var listAdapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        // The fragment can outlive its view, so the adapter reference is dropped here and a new
        // one is built in the next onViewCreated.
        listAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            battlePassHistoryListView.run {
                layoutManager = LinearLayoutManager(context)
                listAdapter = RecyclerAdapter().apply {
                    setInfinityCallbacks(viewModel.paginator)
                    setBottomLoading(SimpleBottomLoading())
                }
                adapter = listAdapter
                itemAnimator = null
            }
            // Each flow is collected only while the view lifecycle is at least STARTED
            val headerFlow = kotlinx.coroutines.flow.T(viewModel.headerFlow)
            val headerView = battlePassHistoryHeaderView
            // Collectors use the view's lifecycle, not the fragment's, so they stop when the view
            // is destroyed.
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerFlow.collect { headerView.bindState(it) }
                }
            }
            val operationsFlow = kotlinx.coroutines.flow.T(viewModel.operationsFlow)
            val operationsOwner = viewLifecycleOwner
            operationsOwner.lifecycleScope.launch {
                operationsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The safe call skips emissions that arrive while the adapter field is null.
                    operationsFlow.collect { listAdapter?.bindState(it) }
                }
            }
            val progressFlow = kotlinx.coroutines.flow.T(viewModel.progressFlow)
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressFlow.collect { binding.battlePassHistoryErrorView.bindState(it) }
                }
            }
            // Called after the list and all three collectors are set up.
            viewModel.start()
        }
    }
}
