/*
 * Drives the courier delivery interval bottom sheet by combining six blocks. The init step
 * attaches them to the inherited block manager, start gives them their input and wires their
 * selection callbacks, and onReady turns their combined output into UiState through StateMapper.
 * The view model is also the listener for every block, returned from createListener. Most blocks
 * share the arguments bundle as input, while the header takes Unit. Until that happens, the state
 * is the fixed initial one, with no days and no intervals.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.basepresentation.block.BaseBlockViewModel
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.AlternateDeliveryHintBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierDateListBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalButtonBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierIntervalHeaderBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks.CourierTimeListBlock
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

/**
 * View model of the courier delivery interval bottom sheet, built from separate blocks.
 */
class CourierDeliveryIntervalViewModel(
    generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    val shopItemBlock: AlternateDeliveryHintBlock,
    val buttonBlock: CourierIntervalButtonBlock,
    val daysBlock: CourierDateListBlock,
    val headerBlock: CourierIntervalHeaderBlock,
    val timeListBlock: CourierTimeListBlock,
    val intervalBlock: CourierIntervalBlock,
    private val feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : BaseBlockViewModel(savedStateHandle, generalExceptionHandlerDelegate), BaseBlock.BlockListener {

    /**
     * Runs at construction, so all six blocks are attached before start gives any of them input.
     */
    init { blockManager.attachBlocks(
        listOf(
            shopItemBlock,
            buttonBlock,
            daysBlock,
            headerBlock,
            timeListBlock,
            intervalBlock
        )
    )}

    /** The redesign's grid of intervals (intervalBlock) instead of the radio list (timeListBlock). */
    val useIntervalBlock = feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    public override fun onShow() {
        blockManager.blocks
    }

    /**
     * The sheet starts as SUCCESS with null day items, header, buttons and shop item and an empty
     * interval list. So it appears loaded but empty until onReady replaces this state.
     */
    override fun getInitialState(): UiState = UiState(
        uiStatus = LoadState2.SUCCESS,
        dayItems = null,
        intervalItems = emptyList(),
        header = null,
        buttons = null,
        shopItem = null,
        gridLayout = false
    )

    /**
     * Returns this view model, so block events come back here as BaseBlock.BlockListener calls.
     */
    override fun createListener(): BaseBlock.BlockListener = this

    /**
     * Builds the next UiState from a StateMapper that is given this view model.
     */
    override fun onReady() {
        updateState(StateMapper(this))
    }

    override fun start(arguments: Bundle, viewBundle: Bundle?) {
        // The base start runs first, before any block receives input.
        super.start(arguments, viewBundle)
        // Both interval presenters, the radio list and the redesign grid, receive the same
        // arguments and are refreshed.
        timeListBlock.setInputAndRefresh(arguments)
        intervalBlock.setInputAndRefresh(arguments)
        shopItemBlock.setInputAndRefresh(arguments)
        buttonBlock.setInputAndRefresh(arguments)
        // The header needs nothing from the arguments, so it gets Unit.
        headerBlock.setInputAndRefresh(Unit)
        // The three selection callbacks are set before the last call,
        // daysBlock.setInputAndRefresh. So they are already in place when the day list is
        // refreshed.
        daysBlock.onDateSelected = OnIntervalSelected(this)
        timeListBlock.onTimeSelected = CourierIntervalSelectionHandler(this)
        intervalBlock.onIntervalSelected = CourierIntervalSelectionHandlerAlt(this)
        daysBlock.setInputAndRefresh(arguments)
    }

    /**
     * Pairs a date string with the courier intervals offered on that date.
     */
    internal data class DateTimeValue(
        val date: String,
        val intervals: List<CourierInterval>
    )

    /**
     * Each field holds one part of the sheet: day items, interval items, header, buttons, shop
     * hint and gridLayout. Only intervalItems is non-null, and it starts as an empty list.
     */
    data class UiState(
        override val uiStatus: LoadState2,
        val dayItems: List<RecyclerItem>?,
        val intervalItems: List<RecyclerItem>,
        val header: HeaderForDialogItem.State?,
        val buttons: MainButtonContainer.State?,
        val shopItem: CheckoutShopItem.State?,
        val gridLayout: Boolean
    ) : UiStatusHolder(uiStatus)
}
