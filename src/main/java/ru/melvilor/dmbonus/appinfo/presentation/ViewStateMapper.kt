package ru.melvilor.dmbonus.appinfo.presentation

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.OpenStoreInfoAction
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.ShopDataItem
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.UIState
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/**
 * The favourite shops' state reducer: the loaded shops become the list items, with the empty state when none is a
 * regular store. (Its other branches, the app info and e-gift card screens' reducers, stay with those screens.)
 */
class ViewStateMapper(private val target: FavoriteShopsViewModel) : (UIState) -> UIState {

    override fun invoke(state: UIState): UIState {
        val favoriteShopsViewModel = target
        val favoriteShops = favoriteShopsViewModel.favoriteShops
        var loadedItems: List<ShopDataItem>? = null
        if (favoriteShops != null) {
            val shopItems = ArrayList<ShopDataItem>()
            loadedItems = shopItems
            // Only regular stores are shown in the favorites list
            for (shop in favoriteShops.favoriteShops) {
                val store = shop.store
                // Entries with a null store are skipped rather than failing the whole
                // list.
                if (store != null && store.type == StoreType.STORE) {
                    val converted = favoriteShopsViewModel.storeConverter.toStore(store).refill(favorite = true, favoriteShopId = shop.id)
                    shopItems.add(
                        ShopDataItem(
                            converted.getFullTitle(favoriteShopsViewModel.resourceManager),
                            OpenStoreInfoAction(favoriteShopsViewModel, converted)
                        )
                    )
                }
            }
        }
        // A null favoriteShops means no data yet loaded, treated the same as an empty
        // list.
        val items: List<ShopDataItem> = loadedItems ?: emptyList()
        // Empty covers both a null favoriteShops and a list where every entry was dropped,
        // for example all stores null or of a non-STORE type.
        val requestState: RequestState = if (items.isEmpty()) {
            RequestState.Empty(
                emptyText = favoriteShopsViewModel.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.favorite_shop_empty_text_new),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_favstore
            )
        } else {
            RequestState.Idle
        }
        // uiStatus is SUCCESS even when nothing is shown. The empty case is told apart
        // only by requestState, so screens must check both fields.
        return state.copy(uiStatus = LoadState2.SUCCESS, requestState = requestState, items = items)
    }
}
