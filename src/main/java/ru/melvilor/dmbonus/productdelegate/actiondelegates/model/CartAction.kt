/*
 * Lists the cart actions as singleton objects, each with a fixed string id. Because the class is
 * sealed, a when over CartAction can be exhaustive.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.model

sealed class CartAction(val actionId: String) {
    data object Minus : CartAction(actionId = "cart.action.minus")
    data object Plus : CartAction(actionId = "cart.action.plus")
    data object Buy : CartAction(actionId = "cart.action.buy")
    data object Delete : CartAction(actionId = "cart.action.delete")
    data object BuyByList : CartAction(actionId = "cart.action.buyByList")
    data object BuyNow : CartAction(actionId = "cart.action.buyNow")
}
