package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.utils.PriceFormatter

class ProductConfigurator(
    private val state: ProductItemDemoDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        builder.addSwitch(state::longText)
        builder.addSwitch(state::image)
        builder.addSwitch(state::isDivider)
        builder.addSwitch(state::size)
        builder.addSwitch(state::quantityOfBadges)
        builder.addSwitch(state::note)

        // "Без цены" stores null in state.price. The other two options use fixed amounts: 39999.99
        // as the price and 29999.99 as oldPrice.
        builder.addRadioGroup(
            state::price,
            itemsMapper = ItemMapper.fromPairs(
                listOf(
                    "Без цены" to null,
                    "Обычная" to ProductItem.PriceState(price = PriceFormatter.formatDoubleWithCurrency(39999.99)),
                    "Перечеркнутая" to ProductItem.PriceState(
                        price = PriceFormatter.formatDoubleWithCurrency(39999.99),
                        oldPrice = PriceFormatter.formatDoubleWithCurrency(29999.99)
                    )
                )
            )
        )

        builder.addSwitch(state::rightBtn)
        // This group exists only while rightBtn is on at build time. Turning the switch off leaves
        // rightBtnState at its last value, because nothing here resets it.
        if (state.rightBtn) {
            builder.addRadioGroup(
                state::rightBtnState,
                itemsMapper = ItemMapper.fromPairs(
                    listOf(
                        "Loading до добавления в корзину" to ProductItem.RightBtnState.Loading(
                            ProductItem.RightBtnState.StyleProgress.BEFORE_ADD_IN_A_BASKET
                        ),
                        "Loading после добавление в корзину" to ProductItem.RightBtnState.Loading(
                            ProductItem.RightBtnState.StyleProgress.AFTER_ADD_IN_A_BASKET
                        ),
                        "Normal до добавления в корзину" to ProductItem.RightBtnState.Normal(
                            ProductItem.RightBtnState.StyleBtnRight.BEFORE_ADD_IN_A_BASKET
                        ),
                        "Normal после добавления в корзину" to ProductItem.RightBtnState.Normal(
                            ProductItem.RightBtnState.StyleBtnRight.AFTER_ADD_IN_A_BASKET
                        ),
                        "Normal disabled" to ProductItem.RightBtnState.Normal(
                            ProductItem.RightBtnState.StyleBtnRight.DISABLED
                        ),
                        "Disabled" to ProductItem.RightBtnState.Disabled()
                    )
                )
            )
        }
    }
}
