/*
 * Turns a recommendation shelf state into display form for the cabinet main screen, using a
 * ShelfMapper built once on first use. productDelegate and presenter are assigned from outside.
 * productDelegate must be non-null before the first mapShelf call with a non-null shelf, because
 * the lazy builder asserts it. Reassigning it later does not reach the mapper that was already
 * built. presenter, by contrast, is read again on every call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main.delegate

import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainViewModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.RetailRocketShelfPresenter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ShelfMapperDelegate(
    private val shelfDelegate: RetailRocketShelfPresenter,
    private val resManager: ResourceProvider
) {
    /**
     * Created on first access; the !! below throws if productDelegate is still null then.
     */
    private val mapperLazy = lazy {
        ShelfMapper(
            productDelegate = productDelegate!!,
            expressProductDelegate = null,
            trackPromotionAction = null,
            resManager = resManager,
            displayPrice = true,
            displayCounterFavoriteButton = true,
            displayBlankOnLoading = false
        )
    }

    var productDelegate: ProductDelegateImpl? = null
    var presenter: CabinetMainViewModel? = null

    suspend fun mapShelf(
        shelf: RecommendShelfState?
    ) =
        if (shelf == null) {
            // A null shelf yields null without ever building the mapper.
            null
        } else {
            mapperLazy.value.mapShelf(shelf, presenter, null)
        }
}
