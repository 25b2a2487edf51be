/*
 * Handles the deep-discount offer reason by handing its purchase data to a data mediator. handle
 * casts the reason and, when its buy model holds goods, builds a DeepDiscountResult from that
 * model and stores it under the model's push id.
 */
package ru.melvilor.dmbonus.authorization.navigation.command.deepdiscount

import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.navigation.command.NavigationCommand
import ru.melvilor.dmbonus.deepdiscount.model.DeepDiscountResult
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator

class DeepDiscountOfferCommand(
    private val exchanger: DataMediator,
    private val navAuthorization: AuthNavigator,
) : NavigationCommand<AuthorizationReason>() {

    override fun handle(reason: AuthorizationReason?) {
        val reasonData = reason as AuthorizationReason.DeepDiscountOffer?
        navAuthorization.canNavigateBack()
        // Nothing is stored when the reason, its buy model or its goods is null. A non-null goods
        // value also proves reasonData is non-null inside the block.
        val goods = reasonData?.deepDiscountBuyModel?.goods
        if (goods != null) {
            val forIdPush = reasonData.deepDiscountBuyModel?.forIdPush ?: ""
            // Values go in the order of the DeepDiscountResult constructor, and the unique id is
            // derived from the goods. A null quantity becomes 1, so a model without a quantity
            // yields a result for one item.
            exchanger.setValueForKey(
                DeepDiscountResult(
                    goods,
                    reasonData.deepDiscountBuyModel?.selectedGoods,
                    goods.goodsUniqueId(),
                    reasonData.deepDiscountBuyModel?.quantity ?: 1,
                    reasonData.deepDiscountBuyModel?.analyticsId,
                    reasonData.deepDiscountBuyModel?.position,
                    reasonData.deepDiscountBuyModel?.deliveryLoaded,
                    reasonData.deepDiscountBuyModel?.selectedProductId,
                    reasonData.deepDiscountBuyModel?.buyMethod,
                    reasonData.deepDiscountBuyModel?.recommendationBlock
                ),
                forIdPush
            )
        }
    }

    /**
     * Only DeepDiscountOffer reasons match, so the cast in handle sees that type or null.
     */
    override fun matches(reason: AuthorizationReason?) = reason is AuthorizationReason.DeepDiscountOffer
}
