/*
 * Declares an empty interface whose companion builds string ids from a uuid.
 */
package ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection

interface AddFavoriteDeliverySelection {
    companion object {
        /**
         * Appends the suffix with no separator, so "abc" gives "abcAddFavoriteDeliverySelection".
         */
        fun getIdFor(uuid: String) = "${uuid}AddFavoriteDeliverySelection"
    }
}
