/*
 * A no-argument click callback that reads the promocode name from the price model when tapped and
 * passes it to the PromocodeCopyFunction handler. A null name does nothing.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket

import ru.melvilor.dmbonus.product.domain.model.ProductPriceModel
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PromocodeCopyFunction

internal class PromocodeClickAction(val productPriceModel: ProductPriceModel, val promocodeHandler: PromocodeCopyFunction): Function0<Unit> {
    override fun invoke() {
        productPriceModel.promocodeName?.let {
            promocodeHandler.invoke(it)
        }
    }
}
