/*
 * Shop kinds, each with the string it is searched by.
 */
package ru.melvilor.dmbonus.model.goods.filter

enum class ShopType(val valueForSearch: String) {
    DETSKY_MIR("common"),
    ZOOZAVR("zoo")
}
