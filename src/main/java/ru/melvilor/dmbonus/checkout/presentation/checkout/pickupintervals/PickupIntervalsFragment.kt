/*
 * Shows pickup intervals in a bottom sheet by drawing each PickupIntervalsUiState from the view
 * model. onViewCreated starts the view model with the fragment arguments and attaches both
 * adapters. renderState then binds interval items, optional day items, title, hints and the main
 * button for every new state, and the redesign flag picks the interval layout and whether the
 * description shows.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.checkout.databinding.FragmentBottomSheetPickupIntervalsBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

internal class PickupIntervalsFragment :
    PickupIntervalsHiltBase<PickupIntervalsScreenBlock.PickupIntervalsUiState>() {

    override val contentLayoutId: Int get() = R.layout.fragment_bottom_sheet_pickup_intervals
    override val screenName = Analytics.ScreenName.PickupIntervalsBottomSheet
    override val viewModel: PickupIntervalsScreenBlock by viewModels()
    override fun providePresenter(): BaseViewModel = viewModel

    private val intervalsAdapter = RecyclerAdapter()
    private val daysAdapter = RecyclerAdapter()
    /**
     * Null until the first render, so the first state always installs a layout manager; afterwards
     * it holds the last redesign flag applied.
     */
    private var isGridLayout: Boolean? = null

    private val binding by viewBindingLazy(FragmentBottomSheetPickupIntervalsBinding::bind)

    override fun renderState(state: PickupIntervalsScreenBlock.PickupIntervalsUiState) {
        val uiState = state
        super.renderState(uiState)
        val isRedesign = uiState.isChooseIntervalRedesignEnabled
        val daysItems = uiState.selectDayRecyclerItems

        // The manager is replaced only when the flag changes: true after false swaps the list to a
        // two-column grid, and an equal flag keeps the current one.
        if (isGridLayout != isRedesign) {
            isGridLayout = isRedesign
            binding.pickupIntervalsList.layoutManager = if (isRedesign) {
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(
                    context
                )
            }
        }
        val buttonContainer = MainButtonContainerView(
            requireContext()
        )
        // The bottom container is cleared before the fresh button view is added, so each render
        // leaves exactly one button container, left unbound when the state has no button.
        binding.baseBottomSheetBottomContainer.removeAllViews()
        binding.baseBottomSheetBottomContainer.addView(buttonContainer)

        intervalsAdapter.bindState(uiState.recyclerItems)

        // A null day list hides both the day strip and its divider.
        if (daysItems != null) {
            binding.pickupIntervalsDaysDivider.isVisible = true
            binding.pickupIntervalDaysList.isVisible = true
            daysAdapter.bindState(daysItems)
        } else {
            binding.pickupIntervalDaysList.isVisible = false
            binding.pickupIntervalsDaysDivider.isVisible = false
        }
        binding.baseBottomSheetTitle.text = uiState.title
        binding.baseBottomSheetDescription.isVisible = !isRedesign
        binding.baseBottomSheetDescription.text = uiState.subTitle
        // Hint views are switched to visible and bound only when their state is non-null.
        uiState.hint?.let {
            binding.receivingCheckoutShop.isVisible = true
            binding.receivingCheckoutShop.bindState(it)
        }
        uiState.alternateDeliveryHint?.let {
            binding.pickupIntervalsAltrenateDeliveryHint.isVisible = true
            binding.pickupIntervalsAltrenateDeliveryHint.bindState(it)
        }
        uiState.button?.let {
            buttonContainer.bindState(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle is replaced by an empty one, so start always receives a
        // bundle.
        viewModel.start(arguments ?: bundleOf(), savedInstanceState)

        binding.pickupIntervalDaysList.adapter = daysAdapter
        // The day strip scrolls horizontally and keeps this manager, unlike the intervals list,
        // whose manager renderState sets.
        binding.pickupIntervalDaysList.layoutManager = LinearLayoutManager(
            binding.pickupIntervalDaysList.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.pickupIntervalsList.adapter = intervalsAdapter
        // With no item animator, rebinding interval items applies changes without animation.
        binding.pickupIntervalsList.itemAnimator = null
        binding.baseBottomSheetDescription.setTextAppearance(R.style.Regular_100_BaseDark)
        binding.baseBottomSheetClose.setOnClickListener(PickupIntervalsDismissListener(this))
    }
}
