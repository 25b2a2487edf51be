/*
 * Parses the cart-merge string into a CartMergeResult by comparing nameFromApi case-insensitively;
 * null or unmatched input returns null.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.common

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

class CartMergeResultMapper {

    fun map(response: String?): CartMergeResult? {
        val apiValue = response?.lowercase()
        return CartMergeResult.entries.find { it.nameFromApi.lowercase() == apiValue }
    }
}
