/*
 * Shows the operation details dialog by rendering the header and the row list published by
 * BonusCardDetailOperationViewModel. Both flows are null-filtered, so nothing is drawn until the
 * view model has built its state. Collection runs only while the view lifecycle is at least
 * STARTED, and each emission rebinds the whole header or list.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * Экран информации о списке информации по бонусной карте
 */
class BonusCardOperationFragment : OperationBaseDialog() {

    private val binding by viewBindingLazy(BonusOperationBindingFactory())

    /**
     * Created with the fragment rather than the view, and attached to each new RecyclerView in
     * onViewCreated.
     */
    private val adapter = RecyclerAdapter()

    override val viewModel by viewModels<BonusCardDetailOperationViewModel>()

    override val screenName = Analytics.ScreenName.CabinetOperationFragment

    override val contentLayoutId = R.layout.fragment_bonus_card_detail_operation_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, replacing the whole list does not animate row changes.
            itemAnimator = null
            // The qualified this is needed because inside with(recyclerView), a bare adapter would
            // refer to the RecyclerView's own property.
            adapter = this@BonusCardOperationFragment.adapter
        }
        with(binding) {
            // Skips the initial null, and the permanent null that remains when no operation model
            // was passed.
            val headerFlow = viewModel.headerState.filterNotNull()
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                // Collection is cancelled below STARTED and restarts on return. Because a
                // StateFlow replays its latest value, the header is rebound after each restart.
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerFlow.collect { header.bindState(it) }
                }
            }

            val itemsFlow = viewModel.itemsState.filterNotNull()
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission hands the complete list to bindState, replacing the previous
                    // rows.
                    itemsFlow.collect { adapter.bindState(it) }
                }
            }
        }
    }
}
