/*
 * Declares the callbacks a favorites screen uses to report analytics. They cover the list being
 * shown, a page of items being viewed, a product being added with its brand and categories, and a
 * product being removed by its id alone.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites

import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerAddToFavoritesTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.favorites.trackable.TriggerFavoritesTrackable

interface FavoritesTrackingListener {
    fun onFavoritesShown()
    fun trackFavoritesView(trackable: TriggerFavoritesTrackable, isFullProductInformationLoaded: Boolean)
    fun trackAddToFavorites(trackable: TriggerAddToFavoritesTrackable)
    fun removeFromFavorites(productId: String)
}
