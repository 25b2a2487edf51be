package ru.melvilor.dmbonus.analytics2api.reporters.product

import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.FavouritesProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductBreadcrumbTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductUnavailableTrackable

/**
 * Интерфейс продуктовой репортёрской
 */
interface ProductReporter {

    /**
     * @param trackable трекабл-модель
     */
    fun trackBreadcrumb(trackable: ProductBreadcrumbTrackable)

    /**
     * @param trackable трекабл-модель
     */
    fun trackFavouritesProduct(trackable: FavouritesProductTrackable)

    /**
     * @param trackable трекабл-модель
     */
    fun trackProduct(trackable: ProductTrackable)

    /**
     * @param trackable трекабл-модель
     */
    fun trackProductItem(trackable: ProductUnavailableTrackable)

    /**
     * @param trackable трекабл-модель
     */
    fun trackCommon(trackable:  CartProductTrackable)
}
