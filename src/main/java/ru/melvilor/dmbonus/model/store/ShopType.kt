/*
 * Gives each shop kind a string value, held in str.
 */
package ru.melvilor.dmbonus.model.store

enum class ShopType(val str: String) {
    STORE("store"),
    POS("pos")
}
