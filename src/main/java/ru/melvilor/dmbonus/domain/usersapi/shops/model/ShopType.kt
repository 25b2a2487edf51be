/*
 * Lists the two shop kinds, each with its lowercase string form in str.
 */
package ru.melvilor.dmbonus.domain.usersapi.shops.model

enum class ShopType(val str: String) {
    STORE("store"),
    POS("pos"),
}
