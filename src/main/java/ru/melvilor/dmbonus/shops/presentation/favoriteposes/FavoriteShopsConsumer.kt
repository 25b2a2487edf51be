/*
 * Turns a FavoriteShops response into store list rows and pushes the result into the view model.
 * Only entries whose store is non-null and of type POS are kept, and storeConverter converts each
 * one. Clicking a row opens the store info screen with a favorite binding that starts from the
 * cabinet. A non-empty result goes to the infinite list with a last-page flag and sets the request
 * state to idle. An empty one sets an Empty state whose image depends on the build.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.storeitem.StoreItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.zoo.R

class FavoriteShopsConsumer(private val viewModel: FavoritePosesViewModel) : Consumer<FavoriteShops> {
    override fun accept(favoriteShops: FavoriteShops) {
        val storeItems = mutableListOf<StoreItem.State>()
        val requestState = viewModel.requestState

        favoriteShops.favoriteShops.forEach {
            val storeData = it.store
            if (storeData != null && storeData.type == StoreType.POS) {
                val store = viewModel.storeConverter.toStore(storeData)
                storeItems.add(
                        StoreItem.State(
                                id = store.id ?: "",
                                storeIcon = store.subtype?.icon ?: R.drawable.ic_store_pick_point,
                                title = store.getFullTitle(viewModel.resManager),
                                favorite = store.favorite,
                                workingHours = store.workingHours,
                                metro = store.metro ?: emptyList(),
                                short = false,
                                clickAction = {
                                    viewModel.navShops.showStoreInfo(
                                        shop = StoreInfoData(store, true),
                                        binding = FavoriteBinding(showButton = true, startPoint = StartPoint.CABINET)
                                    )
                                }
                        )
                )
            }
        }

        // If filtering leaves nothing, the empty state is shown, even when the response held
        // non-POS entries or meta reports more items.
        if (storeItems.isNotEmpty()) {
            // Offset is treated as a page index. With limit 20 and offset 1, the first 40 items
            // are covered, so a total of 35 marks the last page and a total of 41 does not.
            val isLastPage = (favoriteShops.meta.total <= (favoriteShops.meta.offset + 1) * favoriteShops.meta.limit)
            viewModel.infinityData.toIdle(storeItems, isLastPage)
            requestState.setIdle()
        } else {

            val iconRes = if(BuildConfigChecks.isZooBuild(viewModel.buildConfigProvider)) {
                ru.melvilor.dmbonus.uikit.R.drawable.ic_art_favpickup
            } else {
                ru.melvilor.dmbonus.ui.R.drawable.ic_empty_favorite_pos
            }

            requestState.value = RequestState.Empty(
                    emptyText = viewModel.resManager.getString(R.string.favorite_pos_empty_text),
                    image = iconRes
            )
        }
    }
}
