/*
 * Turns products that cannot be delivered into the checkout's unavailable-delivery block. Both
 * methods follow the same path. They total the quantities, ask unavailableReasonMapper for a
 * product-type title and subtitle, and convert each product into a goods preview. That one preview
 * list then feeds both the inline preview and the goods list dialog. The methods differ in which
 * reasonsMapper builder makes the dialog and in how the promotion warning arrives: as a ready
 * warning object, or as a flag plus a click lambda.
 */
package ru.melvilor.dmbonus.checkout.mapper

import java.util.ArrayList

import ru.melvilor.dmbonus.basket.mappers.GoodsListDialogStateMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.UnavailableDeliveryWarning
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.model.cart.UnavailableReason
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonMapper
import ru.melvilor.dmbonus.ui.storesmap.UnavailableReasonType
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class UnavailableDeliveryMapper(
    internal val goodsPreviewMapper: GoodsPreviewMapper,
    internal val reasonsMapper: GoodsListDialogStateMapper,
    internal val resManager: ResourceProvider,
    internal val unavailableReasonMapper: UnavailableReasonMapper,
) {

    /**
     * Requires a reason that is not null and takes the products as a mutable ArrayList.
     * promoStatusWarning becomes the warning click, and showActionsWarning is not passed.
     */
    fun buildUnavailableState(
        reason: UnavailableReason,
        unavailableProducts: ArrayList<CheckoutModel.Product>,
        viewStateDispatchReference: (BasketGoodsListDialogState) -> Unit,
        isUnshipped: Boolean,
        promoStatusWarning: UnavailableDeliveryWarning,
    ): UnavailableDelivery.State {
        // Counts total units rather than product lines, so quantities 3 and 1 give 4.
        // getErrorModel receives this total together with the reason.
        val sum = unavailableProducts.sumOf { it.quantity }
        val message = unavailableReasonMapper.getErrorModel(reason, sum, requiredReasonType = UnavailableReasonType.PRODUCT)
        // Collected into a new ArrayList. This one list backs both the inline preview and the
        // dialog below.
        val list = unavailableProducts.mapTo(ArrayList()) { goodsPreviewMapper.fromCheckoutProduct(it, true) }
        // The inline preview gets a preset padding and maxRowCount 2. The dialog receives the same
        // list without that row limit argument.
        val unavailableGoodsItemState = BasketGoodsPreviewItem.State(
            goods = list,
            dmPadding = DpRectPresets.presetRect027,
            maxRowCount = 2
        )
        // The dialog reuses the message's title and subtitle, so the block and the dialog show the
        // same text. The last argument is passed as null.
        val dialogState = reasonsMapper.createGoodsListDialogState(
            list,
            message.title,
            message.subtitle,
            null
        )
        // Both methods give the resulting state the same fixed id.
        return UnavailableDelivery.State(
            id = "unavailable_single_error",
            title = message.title,
            text = message.subtitle,
            goodsPreviewState = unavailableGoodsItemState,
            basketGoodsListDialogState = dialogState,
            click = viewStateDispatchReference,
            actionWarningClick = promoStatusWarning
        )
    }

    /**
     * The unavailable goods' block in the screen's form (DeliveryDelegate): the reason's product
     * message (the default one without a reason) over the goods' previews; the click opens the
     * goods list dialog, the warning shows when promotions were dropped.
     */
    fun mapUnavailableGoods(
        reason: UnavailableReason?,
        unavailableProducts: List<CheckoutModel.Product>,
        click: (BasketGoodsListDialogState) -> Unit,
        showActionsWarning: Boolean,
        actionWarningClick: () -> Unit,
    ): UnavailableDelivery.State {
        val sum = unavailableProducts.sumOf { it.quantity }
        val message = unavailableReasonMapper.getErrorModel(reason, sum, requiredReasonType = UnavailableReasonType.PRODUCT)
        // Unlike buildUnavailableState, the previews form a read-only List and the dialog comes
        // from reasonsMapper.map. It still gets the same title and subtitle and a null last
        // argument.
        val list = unavailableProducts.map { goodsPreviewMapper.fromCheckoutProduct(it, true) }
        return UnavailableDelivery.State(
            id = "unavailable_single_error",
            title = message.title,
            text = message.subtitle,
            goodsPreviewState = BasketGoodsPreviewItem.State(
                goods = list,
                dmPadding = DpRectPresets.presetRect027,
                maxRowCount = 2
            ),
            showActionsWarning = showActionsWarning,
            basketGoodsListDialogState = reasonsMapper.map(list, message.title, message.subtitle, null),
            click = click,
            actionWarningClick = actionWarningClick
        )
    }
}
