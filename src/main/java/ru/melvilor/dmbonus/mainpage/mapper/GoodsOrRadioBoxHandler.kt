/*
 * Puts two unrelated actions behind one (Any) -> Any function, chosen by kind: 0 removes the
 * goods' cart count through the product delegate, and any other value builds radio box background
 * states. owner, target and value must have the types each branch casts them to, or invoke throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.uikit.base.builder.StateListDrawableBuilder
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView

internal class GoodsOrRadioBoxHandler(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : (Any) -> Any {
    override fun invoke(value: Any) : Any = when (kind) {
        0 -> {
            val productDelegateApi = owner as ProductDelegate
            val mappers = target as GoodsBlockMappers
            val goods = value as Goods
            productDelegateApi.onItemCountInCartDeleted(mappers.productDelegateParamsMapper.fromGoods(goods))
            // Kind 0 returns Unit, while the other branch returns whatever buildBackgroundStates
            // yields.
            Unit
        }
        else -> {
            val view = owner as RadioBoxItemView
            val state = target as RadioBoxItem.State
            val builder = value as StateListDrawableBuilder
            RadioBoxItemView.buildBackgroundStates(view, state, builder)
        }
    }
}
