/*
 * Screen view model for picking a pickup interval. It takes seven blocks through its constructor,
 * attaches them to the inherited block manager at construction, and gives each one the launch
 * arguments in start. The hint block is the exception and gets Unit. start also hands listener
 * objects, each built around this view model, to the interval, redesign and day-picker blocks. In
 * onReady, PickupStateMapper builds the combined state from this instance, and updateState
 * publishes it. A feature flag read through a delegated property decides whether the redesigned
 * layout applies.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.basepresentation.block.BaseBlockViewModel
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.AlternateDeliveryHintBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.NearestShopHintBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.DayPickerBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsBlock2
import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.PickupIntervalsTitleBlock
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/**
 * Besides managing the blocks, this class is their listener, because createListener returns the
 * instance itself.
 */
class PickupIntervalsScreenBlock(
    generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    choosePickupIntervalAlternateDeliveryHintBlock: AlternateDeliveryHintBlock,
    choosePickupIntervalsBlock: PickupIntervalsBlock2,
    choosePickupIntervalTitleBlock: PickupIntervalsTitleBlock,
    choosePickupIntervalHintBlock: NearestShopHintBlock,
    choosePickupIntervalButtonBlock: PickupIntervalsBlock,
    choosePickupIntervalsRedesignBlock: PickupIntervalBlock,
    choosePickupIntervalsDaysRedesignBlock: DayPickerBlock,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle,
) : BaseBlockViewModel(savedStateHandle, generalExceptionHandlerDelegate),
    BaseBlock.BlockListener {

    /**
     * Combined screen state. isChooseIntervalRedesignEnabled tells the view which of the two
     * layouts to render.
     */
    data class PickupIntervalsUiState(
        override val uiStatus: LoadState2,
        val selectDayRecyclerItems: List<RecyclerItem>?,
        val recyclerItems: List<RecyclerItem>,
        val title: String,
        val subTitle: String?,
        val hint: CheckoutShopItem.State?,
        val alternateDeliveryHint: CheckoutShopItem.State?,
        val button: MainButtonContainer.State?,
        val isChooseIntervalRedesignEnabled: Boolean,
    ) : UiStatusHolder(uiStatus)

    /**
     * The constructor blocks are kept as public properties. start reaches them through these, and
     * so can any object that is handed this instance, such as the mapper or the listeners.
     */
    val alternateDeliveryHintBlock: AlternateDeliveryHintBlock = choosePickupIntervalAlternateDeliveryHintBlock
    val pickupIntervalsBlock: PickupIntervalsBlock2 = choosePickupIntervalsBlock
    val titleBlock: PickupIntervalsTitleBlock = choosePickupIntervalTitleBlock
    val hintBlock: NearestShopHintBlock = choosePickupIntervalHintBlock
    val buttonBlock: PickupIntervalsBlock = choosePickupIntervalButtonBlock
    val redesignBlock: PickupIntervalBlock = choosePickupIntervalsRedesignBlock
    val daysRedesignBlock: DayPickerBlock = choosePickupIntervalsDaysRedesignBlock

    /**
     * Backed by the feature manager for FeatureFlag.ChooseIntervalRedesign through
     * lazyBooleanFlag. It is internal, so code elsewhere in the module can read it.
     */
    internal val isRedesignEnabled by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    init {
        // All seven blocks are attached once, before start gives any of them input. The attach
        // order differs from the constructor order.
        blockManager.attachBlocks(listOf(
            choosePickupIntervalAlternateDeliveryHintBlock,
            choosePickupIntervalsDaysRedesignBlock,
            choosePickupIntervalsBlock,
            choosePickupIntervalsRedesignBlock,
            choosePickupIntervalTitleBlock,
            choosePickupIntervalHintBlock,
            choosePickupIntervalButtonBlock,
        ))
    }

    override fun onShow() {

        val mHolders = blockManager.blocks
    }

    override fun onReady() {

        // The state is not assembled field by field here. The mapper receives the whole view
        // model, and its result replaces the current state.
        updateState(PickupStateMapper(
            this,
        ))
    }

    override fun getInitialState(): UiStatusHolder {
        // Placeholder state used until onReady runs. The status is already SUCCESS, the day items
        // are null rather than an empty list, subTitle is an empty string, and the redesign flag
        // is false whatever the feature flag says.
        return PickupIntervalsUiState(
            uiStatus = LoadState2.SUCCESS,
            selectDayRecyclerItems = null,
            recyclerItems = listOf(),
            title = "",
            subTitle = "",
            hint = null,
            alternateDeliveryHint = null,
            button = null,
            isChooseIntervalRedesignEnabled = false,
        )
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        // The base start runs first, before any block is configured.
        super.start(arguments, bundle)

        // These two listeners are set before their blocks refresh, so a callback fired during that
        // refresh already has a receiver.
        redesignBlock.intervalChangeListener = DayIntervalsListener(this)
        daysRedesignBlock.selectListener = DaySelectListener(this)
        pickupIntervalsBlock.setInputAndRefresh(arguments)
        redesignBlock.setInputAndRefresh(arguments)
        daysRedesignBlock.setInputAndRefresh(arguments)
        alternateDeliveryHintBlock.setInputAndRefresh(arguments)
        titleBlock.setInputAndRefresh(arguments)
        buttonBlock.setInputAndRefresh(arguments)
        // The nearest-shop hint block takes Unit as input, not the arguments bundle.
        hintBlock.setInputAndRefresh(Unit)

        // Unlike the listeners above, these two handlers are assigned only after all the blocks
        // have refreshed.
        pickupIntervalsBlock.selectListener = IntervalSelectHandler(this)
        redesignBlock.intervalSelectedListener = IntervalNavHandler(this)
    }

    override fun createListener(): BaseBlock.BlockListener {

        return this
    }

}
