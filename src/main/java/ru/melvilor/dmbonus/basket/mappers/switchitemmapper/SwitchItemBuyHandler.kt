package ru.melvilor.dmbonus.basket.mappers.switchitemmapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.ChannelSettingsFunction

/**
 * Click handler whose behaviour is chosen by [mode]: 0 forwards a string to a delegate,
 * otherwise reports the goods action and passes the goods to the callback.
 */
class SwitchItemBuyHandler private constructor(
    private val mode: Int, private val target: Any, private val argument: Any
) : Function1<Any?, Unit> {

    /**
     * Mode 0 pairing: target is the delegate and argument is the string passed to it.
     */
    constructor(delegate: ChannelSettingsFunction, clickEventWithData: String) : this(0, delegate, clickEventWithData)
    /**
     * Mode 1 pairing: target keeps the goods and argument the callback; only these two are stored.
     */
    constructor(good: GoodItemMapper, goods: Goods, callback: (Goods) -> Unit) : this(1, goods, callback)

    /**
     * The casts rely on the pairing fixed by the public constructors, which is why the primary
     * constructor is private. The click argument p1 is not read.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> (target as ChannelSettingsFunction).invoke(argument as String)
            else -> {
                // Reporting happens before the callback runs, so the report is sent even if the
                // callback throws.
                ProductReporter.reportProduct(target as Goods, ProductState.BEFORE_ACTION_BUY)
                (argument as ((Goods) -> Unit)).invoke(target as Goods)
            }
        }
    }
}
