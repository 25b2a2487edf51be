package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

/**
 * Passes the product, the warehouse ids and the prolongation block flag straight to
 * instorePlusNavigator.
 */
class UpdateGoodsRef(private val receiver: OrderActionsDelegate) : (String, String, Boolean) -> Unit {

    override fun invoke(productId: String, warehouseIds: String, blockProlongation: Boolean) = with(receiver) {
        navInstorePlus.updateGoods(productId, warehouseIds, blockProlongation)
    }
}
