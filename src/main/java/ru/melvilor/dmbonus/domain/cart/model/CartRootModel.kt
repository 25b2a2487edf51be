package ru.melvilor.dmbonus.domain.cart.model

data class CartRootModel(
    val cart: CartModel?,
    val delivery: CartDeliveryModel?,
    val cartHash: String,
    val promotions: List<CartPromotionsModel>,
    val entries: List<CartEntriesModel>,
    val prices: CartPricesModel?,
    val operationResultInfo: CartOperationResultInfoModel?,
    val errors: List<CartErrorModel>,
    val labels: List<CartDeliveryLabelsModel>,
    val expressInfo: CartExpressInfo?
) {

    /**
     * Replaces only cart, delivery and entries; omitted arguments keep current values, other
     * fields are copied.
     */
    fun copyWith(
        cart: CartModel? = this.cart,
        delivery: CartDeliveryModel? = this.delivery,
        entries: List<CartEntriesModel> = this.entries
    ) =
        copy(
            cart = cart,
            delivery = delivery,
            entries = entries
        )

    /**
     * The operation error, if any, comes first; a null operationResultInfo or error adds nothing.
     */
    fun allErrors(): List<CartErrorModel> = listOfNotNull(operationResultInfo?.error) + errors

}
