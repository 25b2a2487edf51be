/*
 * A no-argument click callback that reads the price model's promocode name when tapped and passes
 * it to a PromoCodeCopyFunction handler. The handler is never called for a null name.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromoCodeCopyFunction

internal class PromocodeClickDelegate(val productPriceModel: ProductPriceModel, val promocodeHandler: PromoCodeCopyFunction): Function0<Unit> {
    override fun invoke() {
        val promo = productPriceModel.promocodeName
        promo?.let {
            promocodeHandler.invoke(it)
        }
    }
}
