/*
 * Shows a bottom sheet for choosing a courier delivery interval. The view model is started with
 * the fragment arguments, and renderState draws each UiState it emits into a horizontal strip
 * bound to dayItems, a vertical list bound to intervalItems, a header, an alternate-delivery hint
 * and a button container. The two decorations in this package read this fragment's adapters
 * directly to find the last item, so those adapters must stay public and hold the lists being
 * shown.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import android.content.ContextWrapper
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.checkout.databinding.FragmentChooseCourierDeliveryIntervalBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * Выбор интервала доставки в шторке.
 */
class CourierDeliveryIntervalBottomSheet : CourierIntervalBaseFragment<CourierDeliveryIntervalViewModel.UiState>() {

    private val viewModelLazy: CourierDeliveryIntervalViewModel by viewModels()

    override val viewModel: CourierDeliveryIntervalViewModel get() = stateViewModel

    val stateViewModel: CourierDeliveryIntervalViewModel get() = viewModelLazy

    override fun providePresenter(): BaseViewModel = viewModelLazy

    /**
     * Holds state.intervalItems and backs courierIntervalsList; CourierIntervalDividerDecoration
     * reads its itemCount to skip the divider under the last row.
     */
    val daysAdapter = RecyclerAdapter()
    /**
     * Holds state.dayItems and backs the horizontal courierIntervalDaysList;
     * CourierIntervalEdgeSpacing reads its itemCount to add the trailing gap.
     */
    val intervalsAdapter = RecyclerAdapter()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CourierDeliveryIntervalBottomSheetFragment
    override val contentLayoutId: Int
        get() = R.layout.fragment_choose_courier_delivery_interval
    private val bindingLazy = viewBindingLazy(FragmentChooseCourierDeliveryIntervalBinding::bind)

    /**
     * This is null until the first render, so the first state always installs a layout manager;
     * later states rebuild it only when gridLayout flips.
     */
    private var lastGridFlag: Boolean? = null

    override fun renderState(state: CourierDeliveryIntervalViewModel.UiState) {
        super.renderState(state)
        val binding = bindingLazy.value
        if (lastGridFlag != state.gridLayout) {
            lastGridFlag = state.gridLayout
            if (state.gridLayout) {
                with(binding.courierIntervalsList) {
                    layoutManager = GridLayoutManager(this@CourierDeliveryIntervalBottomSheet.context, 2)
                    // Removes the divider decoration that the linear branch added, so grid cells
                    // get no row dividers. Only renderState adds decorations to this list, one per
                    // switch to linear, so removing index 0 keeps the count at one or fewer.
                    if (itemDecorationCount > 0) removeItemDecorationAt(0)
                }
                binding.courierIntervalsDaysDivider.isVisible = true
                binding.bottomDivider.isVisible = true
            } else {
                binding.bottomDivider.isVisible = true
                binding.courierIntervalsList.apply {
                    val manager = LinearLayoutManager(
                        this@CourierDeliveryIntervalBottomSheet.context,
                        RecyclerView.VERTICAL,
                        false
                    )
                    layoutManager = manager
                    addItemDecoration(
                        CourierIntervalDividerDecoration(
                            manager,
                            this@CourierDeliveryIntervalBottomSheet,
                            this@CourierDeliveryIntervalBottomSheet.context as ContextWrapper
                        )
                    )
                }
            }
        }

        daysAdapter.bindState(state.intervalItems)
        // A null dayItems hides the day strip. The StateMapper in this package always supplies a
        // list, though it may be empty.
        state.dayItems?.also {
            binding.courierIntervalDaysList.isVisible = true
            intervalsAdapter.bindState(it)
        } ?: run {
            binding.courierIntervalDaysList.isGone = true
        }
        state.header?.let(binding.courierDeliveryHeaderView::bindState)
        // The hint is shown only here, so a null shopItem leaves its visibility unchanged. In the
        // same way, a null header or buttons keeps the previous content.
        state.shopItem?.let {
            binding.courierIntervalsAltrenateDeliveryHint.isVisible = true
            binding.courierIntervalsAltrenateDeliveryHint.bindState(it)
        }
        state.buttons?.let(binding.buttonContainer::bindState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelLazy.start(arguments ?: Bundle(), savedInstanceState)
        val binding = bindingLazy.value

        binding.courierIntervalDaysList.apply {
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = intervalsAdapter
            // The decoration gets the same manager instance that is installed below, so the
            // positions it reads match this list.
            addItemDecoration(CourierIntervalEdgeSpacing(layoutManager, this@CourierDeliveryIntervalBottomSheet))
            this.layoutManager = layoutManager
        }

        binding.courierIntervalsList.apply {
            adapter = daysAdapter
            // There is no item animator, so rebinding the intervals on every state change does not
            // animate rows.
            itemAnimator = null
        }
    }
}
