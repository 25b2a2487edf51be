/*
 * Opens the given goods through the presenter's productDelegate, if one is set; unlike the other
 * goods callbacks here, it does not mark content viewed.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class ProductNotificationClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        with(receiver) {
            productDelegate?.onGoodsOpened(model = goods)
        }
    }
}
