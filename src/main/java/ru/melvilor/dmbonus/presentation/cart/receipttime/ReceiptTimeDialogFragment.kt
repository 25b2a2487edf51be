/*
 * Shows a bottom-sheet dialog that lists receipt-time options. The fragment gets a fragment-scoped
 * ViewModel and builds a vertical RecyclerView with dividers when the view is created. It then
 * redraws that list from the ViewModel's list flow. Setup has to happen in onViewCreated, after
 * the base call, because the views must exist before collection starts.
 */
package ru.melvilor.dmbonus.presentation.cart.receipttime

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.presentation.BaseBottomSheetDialogFragment
import ru.melvilor.dmbonus.zoo.R
import views.applyWindowInsets

@AndroidEntryPoint
class ReceiptTimeDialogFragment  : BaseBottomSheetDialogFragment() {
    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.ReceiptTimeDialogFragment
    }

    /**
     * Scoped to this fragment, so the same instance survives configuration changes. The override
     * below hands it to the base class.
     */
    private val viewModelInstance by viewModels<ReceiptTimeDialogViewModel>()
    override val viewModel: ReceiptTimeDialogViewModel
        get() = viewModelInstance

    override val isExpanded: Boolean
        get() = true

    /**
     * Assigned in onViewCreated; reading it earlier throws, because it is lateinit.
     */
    private lateinit var receiptTimeRecycler: RecyclerView

    private lateinit var recyclerAdapter: RecyclerAdapter

    override fun getLayoutId(): Int? = R.layout.dialog_receipt_time

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.applyWindowInsets()
        bottomContainer.applyWindowInsets()

        receiptTimeRecycler = view.findViewById(R.id.receipt_time_dialog_list)

        recyclerAdapter = RecyclerAdapter()
        receiptTimeRecycler.layoutManager = LinearLayoutManager(receiptTimeRecycler.context)
        receiptTimeRecycler.adapter = recyclerAdapter
        receiptTimeRecycler.addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
        // A StateFlow replays its current value, so the adapter first gets the empty list and then
        // the filled one once the ViewModel publishes it.
        viewModel
            .receiptTimesState
            .onEach { receiptTimes ->
                recyclerAdapter.bindState(receiptTimes)
            }
            .launchIn(lifecycleScope)
    }
}
