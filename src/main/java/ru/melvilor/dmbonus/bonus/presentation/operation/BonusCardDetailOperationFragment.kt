/*
 * Shows a bonus card's operations as a header view above a vertical list, both fed by state flows
 * from the view model. The binding is looked up by hand from the root layout. onViewCreated first
 * sets up the RecyclerView, then starts two coroutines on the view lifecycle that push each header
 * value and each item list into the views. A null header state hides the header, and a null item
 * list clears the list.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.bonus.databinding.FragmentBonusCardDetailOperationViewBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class BonusCardDetailOperationFragment :
    ApplyClickReference() {

    override fun getContentLayoutId(): Int = R.layout.fragment_bonus_card_detail_operation_view

    /**
     * The property is typed as BaseViewModel, so the flows used in onViewCreated are reached
     * through a cast.
     */
    override val viewModel: BaseViewModel by viewModels<BonusCardDetailOperationViewModel>()

    override fun getScreenName(): ScreenName = ScreenName.CabinetOperationFragment

    // Looks up the header and list views in the root layout, failing on the first missing one.
    private val binding by viewBinding { root: View ->
        var missingId = R.id.bonus_card_operation_header_view
        val headerView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bonus_card_operation_header_view) as HeaderForDialogItemView?
        if (headerView != null) {
            missingId = R.id.bonus_card_operation_list_view
            val listView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bonus_card_operation_list_view) as RecyclerView?
            if (listView != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException here.
                return@viewBinding FragmentBonusCardDetailOperationViewBinding(root as LinearLayout, headerView, listView)
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The adapter belongs to the fragment rather than the view, so it is attached again each time
     * a new view is created.
     */
    private val adapter = RecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bonusCardOperationListView.layoutManager =
            LinearLayoutManager(binding.bonusCardOperationListView.context)
        // With no item animator, submitList updates rows without change animations.
        binding.bonusCardOperationListView.itemAnimator = null
        binding.bonusCardOperationListView.adapter = adapter

        binding.apply {
            // The cast always holds, because viewModels creates a
            // BonusCardDetailOperationViewModel, but the property is typed as BaseViewModel.
            val headerFlow = kotlinx.coroutines.flow.T((viewModel as BonusCardDetailOperationViewModel).headerState)
            val headerView = bonusCardOperationHeaderView
            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED, is cancelled when it
                // stops, and restarts from the flow when it starts again. Launching on
                // viewLifecycleOwner ends it when the view is destroyed.
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerFlow.collect { data ->
                        if (data == null) {
                            // GONE also frees the header's space in the layout.
                            headerView.visibility = View.GONE
                        } else {
                            headerView.visibility = View.VISIBLE
                            headerView.title = data.title
                            headerView.subtitle = data.subtitle
                        }
                    }
                }
            }
            val itemsFlow = kotlinx.coroutines.flow.T((viewModel as BonusCardDetailOperationViewModel).itemsState)
            val itemsOwner = viewLifecycleOwner
            itemsOwner.lifecycleScope.launch {
                itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    itemsFlow.collect {
                        // A null list is submitted as an empty list, which clears every row.
                        adapter.submitList(it ?: emptyList())
                    }
                }
            }
        }
    }
}
