/*
 * Cart merge outcome, where each constant's nameFromApi equals its own name.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

enum class CartMergeResult(val nameFromApi: String) {
    MERGED("MERGED"),
    NOT_MERGED("NOT_MERGED"),
    ERROR("ERROR")
}
