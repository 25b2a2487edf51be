package ru.melvilor.dmbonus.appinfo.presentation

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.OpenStoreInfoAction
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.ShopDataItem
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.UIState
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/** State reducer shared by several view models; [switching_field] selects which one runs. */
class ViewStateMapper(baseViewModel: BaseViewModel, i2: Int) : Function1<Any?, Any?> {
    /**
     * 0 casts target to AppInfoViewModel, 1 to EgiftCardSuccessViewModel, and any other value to
     * FavoriteShopsViewModel. The target and obj must match the chosen branch, or invoke throws
     * ClassCastException.
     */
    val switching_field: Int = i2
    val target: BaseViewModel = baseViewModel

    override fun invoke(obj: Any?): Any? {
        val i2 = this.switching_field
        val baseViewModel = this.target
        when (i2) {
            0 -> {
                val appInfoViewModel = baseViewModel as AppInfoViewModel
                return appInfoViewModel.updateState(obj as AppInfoUiState)
            }
            1 -> {
                val egiftCardSuccessViewModel = baseViewModel as EgiftCardSuccessViewModel
                val uiState = obj as EgiftCardSuccessViewModel.UiState
                return egiftCardSuccessViewModel.buildContentState(uiState)
            }
            else -> {
                val favoriteShopsViewModel = baseViewModel as FavoriteShopsViewModel
                val uIState = obj as UIState
                val favoriteShops = favoriteShopsViewModel.favoriteShops
                var arrayList: List<ShopDataItem>? = null
                if (favoriteShops != null) {
                    val shopItems = ArrayList<ShopDataItem>()
                    arrayList = shopItems
                    // Only regular stores are shown in the favorites list
                    for (shop in favoriteShops.favoriteShops) {
                        val store = shop.store
                        // Entries with a null store are skipped rather than failing the whole
                        // list.
                        if (store != null && store.type == StoreType.STORE) {
                            val converted = favoriteShopsViewModel.storeConverter.toStore(store)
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
                val items: List<ShopDataItem> = arrayList ?: emptyList()
                // Empty covers both a null favoriteShops and a list where every entry was dropped,
                // for example all stores null or of a non-STORE type.
                val requestState: RequestState = if (items.isEmpty()) {
                    RequestState.Empty(
                        text = favoriteShopsViewModel.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.favorite_shop_empty_text_new),
                        imageRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_favstore
                    )
                } else {
                    RequestState.Idle
                }
                // uiStatus is SUCCESS even when nothing is shown. The empty case is told apart
                // only by requestState, so screens must check both fields.
                return uIState.copy(uiStatus = LoadState2.SUCCESS, requestState = requestState, items = items)
            }
        }
    }
}
