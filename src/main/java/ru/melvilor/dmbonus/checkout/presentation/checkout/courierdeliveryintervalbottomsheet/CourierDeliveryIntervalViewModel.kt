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
internal class CourierDeliveryIntervalViewModel(
    generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    private val courierDeliveryAlternateDeliveryHintBlock: AlternateDeliveryHintBlock,
    private val courierDeliveryButtonBlock: CourierIntervalButtonBlock,
    private val courierDeliveryDateBlock: CourierDateListBlock,
    private val courierDeliveryHeaderBlock: CourierIntervalHeaderBlock,
    private val courierDeliveryTimeBlock: CourierTimeListBlock,
    private val courierDeliveryTimeRedesignBlock: CourierIntervalBlock,
    private val feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
) : BaseBlockViewModel(savedStateHandle, generalExceptionHandlerDelegate), BaseBlock.BlockListener {

    /**
     * All six blocks are registered when the view model is built, so they already exist when
     * start() feeds them input.
     */
    init { blockManager.addBlocks(
        listOf(
            courierDeliveryAlternateDeliveryHintBlock,
            courierDeliveryButtonBlock,
            courierDeliveryDateBlock,
            courierDeliveryHeaderBlock,
            courierDeliveryTimeBlock,
            courierDeliveryTimeRedesignBlock
        )
    )}

    private val chooseIntervalRedesignFlag by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    public override fun onShow() {
        blockManager.blocks
    }

    /**
     * The sheet starts with SUCCESS status, empty lists and a null header, button and hint, so
     * nothing shows until the blocks publish state.
     */
    override fun getInitialState(): UiState = UiState(
        uiStatus = LoadState2.SUCCESS,
        selectDayRecyclerItems = null,
        recyclerItems = emptyList(),
        header = null,
        button = null,
        alternateDeliveryHint = null,
        isChooseIntervalRedesignEnable = false
    )

    /**
     * Block callbacks are delivered to this view model itself.
     */
    override fun createListener(): BaseBlock.BlockListener = this

    override fun onReady() {
        updateState(InitialStateUpdate(this))
    }

    override fun start(arguments: Bundle, viewBundle: Bundle?) {
        super.start(arguments, viewBundle)
        // Each block receives the same arguments bundle; the header block takes Unit because it
        // reads nothing from the arguments.
        courierDeliveryTimeBlock.setInputAndRefresh(arguments)
        courierDeliveryTimeRedesignBlock.setInputAndRefresh(arguments)
        courierDeliveryAlternateDeliveryHintBlock.setInputAndRefresh(arguments)
        courierDeliveryButtonBlock.setInputAndRefresh(arguments)
        courierDeliveryHeaderBlock.setInputAndRefresh(Unit)
        // The selection listeners hold a reference to this view model and are attached before the
        // date block gets its input.
        courierDeliveryDateBlock.onDateSelected = DateSelectedListener(this)
        courierDeliveryTimeBlock.onTimeSelected = TimeSelectedListener(this)
        courierDeliveryTimeRedesignBlock.onIntervalSelected = IntervalSelectedListener(this)
        // The date block is refreshed last, after every selection listener is in place; keep this
        // call after the listener assignments.
        courierDeliveryDateBlock.setInputAndRefresh(arguments)
    }

    /**
     * One date string paired with the courier intervals offered on that date.
     */
    internal data class DateTimeValue(
        val adjustedDate: String,
        val intervals: List<CourierInterval>
    )

    /**
     * The header, button and hint are nullable, and a null value means that part is not shown.
     */
    internal data class UiState(
        override val uiStatus: LoadState2,
        val selectDayRecyclerItems: List<RecyclerItem>?,
        val recyclerItems: List<RecyclerItem>,
        val header: HeaderForDialogItem.State?,
        val button: MainButtonContainer.State?,
        val alternateDeliveryHint: CheckoutShopItem.State?,
        val isChooseIntervalRedesignEnable: Boolean
    ) : UiStatusHolder(0)
}
