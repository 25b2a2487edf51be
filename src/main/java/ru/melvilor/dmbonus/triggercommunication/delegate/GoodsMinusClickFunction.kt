/*
 * Minus tap: marks content viewed, then passes the mapped goods to productDelegate.onDelete when
 * that delegate is non-null.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsMinusClickFunction(
    private val receiver: TriggerCommunicationPresenter
) : (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        receiver.run {
            markContentViewed()
            productDelegate?.onDelete(productDelegateParamsMapper.map(goods))
        }
    }
}
