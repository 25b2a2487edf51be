/*
 * A no-argument click callback that reads the promocode name from the price model when tapped and
 * hands it to a PromoCodeCopyFunction handler. A null name does nothing.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromoCodeCopyFunction

internal class PromocodeClickFunction(val productPriceModel: ProductPriceModel, val promocodeHandler: PromoCodeCopyFunction): Function0<Unit> {
    override fun invoke() {
        productPriceModel.promocodeName?.let {
            promocodeHandler.invoke(it)
        }
    }
}
