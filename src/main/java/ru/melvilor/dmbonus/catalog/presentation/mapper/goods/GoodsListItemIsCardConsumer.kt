/*
 * Declares a class that takes a GoodItemTypeChecker and defines no members.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

class GoodsListItemIsCardConsumer(
    goodsListItemIsCardMapper: GoodItemTypeChecker
) {
}
