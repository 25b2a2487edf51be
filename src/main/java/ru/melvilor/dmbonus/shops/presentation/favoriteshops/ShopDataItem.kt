/*
 * One shop entry shown in the list: its title and click action.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

data class ShopDataItem(
    val title: String,
    val onClick: OpenStoreInfoAction
)
