/*
 * Binds the product card demo's controls to a ProductItemDemoDelegate through a DelegateBuilder:
 * six feature switches, a price radio group, a switch for the right button and, only when that
 * switch is on, a radio group for the button's state. Every control writes through a property
 * reference, so edits land on the shared state object. Because the right-button group depends on
 * showRightButton at the moment invoke runs, the builder has to be run again for a change to that
 * switch to show or hide the group.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.product.ProductItem
import ru.melvilor.dmbonus.utils.PriceFormatter

class ProductConfigurator(
    private val state: ProductItemDemoDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        builder.addSwitch(state::hasBasketLabel)
        builder.addSwitch(state::hasImage)
        builder.addSwitch(state::isDivider)
        builder.addSwitch(state::hasBadge)
        builder.addSwitch(state::hasQuantityBadge)
        builder.addSwitch(state::lastCopy)

        // "Без цены" stores null in state.priceState. The other two options use fixed amounts: 39999.99
        // as the price and 29999.99 as newPrice.
        builder.addRadioGroup(
            state::priceState,
            values = ItemMapper.fromPairs(
                listOf(
                    "Без цены" to null,
                    "Обычная" to ProductItem.PriceState(price = PriceFormatter.formatDoubleWithCurrency(39999.99)),
                    "Перечеркнутая" to ProductItem.PriceState(
                        price = PriceFormatter.formatDoubleWithCurrency(39999.99),
                        newPrice = PriceFormatter.formatDoubleWithCurrency(29999.99)
                    )
                )
            )
        )

        // Added outside the condition, so this switch stays available whether or not the
        // right-button group below is built.
        builder.addSwitch(state::showRightButton)
        // This group exists only while showRightButton is on at build time. Turning the switch off leaves
        // rightButtonState at its last value, because nothing here resets it.
        if (state.showRightButton) {
            // Each label maps to a different RightBtnState: two Loading styles, three Normal
            // styles and one Disabled, created anew on every invoke.
            builder.addRadioGroup(
                state::rightButtonState,
                values = ItemMapper.fromPairs(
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
