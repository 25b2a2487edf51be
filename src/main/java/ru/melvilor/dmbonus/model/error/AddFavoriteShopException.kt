/*
 * Sealed error for adding a favorite shop; Conflict is its only case.
 */
package ru.melvilor.dmbonus.model.error

sealed class AddFavoriteShopException : RuntimeException(){
    object Conflict : AddFavoriteShopException()
}
