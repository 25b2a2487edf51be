/*
 * Groups the seven product action commands behind one object, so a consumer takes a single
 * dependency and reaches each command through a property. The holder adds no logic: each
 * constructor argument is stored once and exposed as a read-only val under a shorter name, and it
 * creates none of the instances it exposes.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product

import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductBuyCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductClickCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductCountCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductFavoriteCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductMinusCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductNotifyCommand
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command.ProductPlusCommand

/**
 * The parameters are plain constructor arguments, not properties, so the vals below are the only
 * way to reach each command, and each is reached by its short name.
 */
internal class ProductActionCommands(
    productCountCommand: ProductCountCommand,
    productBuyCommand: ProductBuyCommand,
    productPlusCommand: ProductPlusCommand,
    productMinusCommand: ProductMinusCommand,
    productClickCommand: ProductClickCommand,
    productFavoriteCommand: ProductFavoriteCommand,
    productNotifyCommand: ProductNotifyCommand,
) {

    val countCommand = productCountCommand
    val buyCommand = productBuyCommand
    val plusCommand = productPlusCommand
    val minusCommand = productMinusCommand
    val clickCommand = productClickCommand
    val favoriteCommand = productFavoriteCommand
    val notifyCommand = productNotifyCommand
}
