package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Passes its three values (the order id, its guid and the OMS flag) straight to the in-store-plus
 * navigator's cancel-delivery sheet.
 */
class UpdateGoodsRef(private val receiver: OrderActionsDelegate) : (String, String, Boolean) -> Unit {

    override fun invoke(productId: String, warehouseIds: String, blockProlongation: Boolean) = with(receiver) {
        navInstorePlus.showCancelDelivery(productId, warehouseIds, blockProlongation)
    }
}
