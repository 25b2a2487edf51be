/*
 * Shows the battle pass history in a bottom sheet dialog with an endlessly loading list.
 * onViewCreated builds the list adapter around the view model's history loader. It then launches
 * collectors for the header, the operations and the list state, each running while the view is at
 * least STARTED, and only after that calls viewModel.start(). The list state also switches the
 * sheet's peek height between a fixed value and automatic sizing.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history

import android.os.Bundle
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassListBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class BattlePassHistoryFragment : HistoryBaseDialogFragment()  {

    override val viewModel: BattlePassHistoryViewModel by viewModels()

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BattlePassHistoryFragment
    override val contentLayoutId: Int = R.layout.fragment_battle_pass_history_view
    override val settings: BottomSheetDialogSettings =
        BottomSheetDialogSettings.DEFAULT.copy(expandedOffsetPx = null, peekHeightPx = peekHeight)
    private val binding: BattlePassListBinding by viewBindingLazy { ViewBinderFunction(0)(it) as BattlePassListBinding }
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    internal var adapter: RecyclerAdapter? = null

    companion object {
        /**
         * Converted to pixels once, when the companion is initialised; it is used both as the
         * initial peek height in settings and while the list is idle.
         */
        val peekHeight = 292.dp.toPx()
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down so the fragment keeps no adapter built for a
        // destroyed view.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = RecyclerAdapter().also {
                // The view model's history loader serves as the adapter's endless-scroll
                // callbacks.
                it.setInfinityCallbacks(viewModel.historyLoader)
                it.setBottomLoading(SimpleBottomLoading())
            }.also {
                this@BattlePassHistoryFragment.adapter = it
            }
            itemAnimator = null
        }

        binding.apply {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch { HeaderBindingCollector(owner, Lifecycle.State.STARTED, viewModel.headerStateFlow, header)(this) }
            owner.lifecycleScope.launch { InfinityStateCollector(owner, Lifecycle.State.STARTED, viewModel.operationsFlow, this@BattlePassHistoryFragment)(this) }

            val listState = viewModel.listStateFlow
            val listLifecycleOwner = viewLifecycleOwner
            listLifecycleOwner.lifecycleScope.launch {
                // Collection restarts each time the view reaches STARTED and is cancelled when it
                // drops below that state.
                listLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    listState.filterNotNull().collect {
                        // Fixed peek height while idle, automatic otherwise
                        val insetsHeight = if (it.isIdle()) peekHeight else BottomSheetBehavior.PEEK_HEIGHT_AUTO
                        // If behavior is null, the peek height is left unchanged.
                        behavior?.peekHeight = insetsHeight
                        progressError.bindState(it)
                    }
                }
            }
        }

        // Called only after every collector has been launched.
        viewModel.start()
    }
}
