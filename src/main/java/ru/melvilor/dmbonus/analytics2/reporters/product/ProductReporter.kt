/*
 * Turns product-screen actions into analytics events. Each override wraps its trackable argument
 * in a matching nested event class and hands it to the inherited trackEvent, together with the
 * tracker type given at construction. Every event class uses the wrapped object itself as its
 * params, attaches no additional contexts, and names a fixed event type and Snowplow destination.
 * Only the unavailable-product path checks its input before sending.
 */
package ru.melvilor.dmbonus.analytics2.reporters.product

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as BaseProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.FavouritesProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductBreadcrumbTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductUnavailableTrackable
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

/**
 * tracker is the TrackerType passed along with every event; trackerProvider is only forwarded to
 * BaseTracker.
 */
class ProductReporter(
    trackerProvider: AnalyticsTracker,
    val tracker: TrackerType
) : BaseTracker(trackerProvider), BaseProductReporter {

    override fun trackBreadcrumb(breadcrumbData: ProductBreadcrumbTrackable) {
        trackEvent(tracker, BreadcrumbEvent(breadcrumbData))
    }

    override fun trackFavouritesProduct(product: FavouritesProductTrackable) {
        trackEvent(tracker, AddToFavouritesEvent(product))
    }

    /**
     * The cart-product trackable is reported as a view-item event, while trackProduct sends a
     * select-item event.
     */
    override fun trackCommon(product: CartProductTrackable) {
        trackEvent(tracker, ViewItemEvent(product))
    }

    override fun trackProduct(product: ProductTrackable) {
        trackEvent(tracker, SelectItemEvent(product))
    }

    /**
     * Skips the event only when reasonSku, reasonOrder, shippingTier and itemsIds are all null. A
     * single non-null field is enough to send it: with only shippingTier set, the event still goes
     * out.
     */
    override fun trackProductItem(productData: ProductUnavailableTrackable) {
        if (productData.reasonSku == null && productData.reasonOrder == null
            && productData.shippingTier == null && productData.itemsIds == null) return

        trackEvent(tracker, ProductUnavailableEvent(productData))
    }

    /**
     * The params getter returns the wrapped breadcrumb object on every read, so the trackable type
     * must itself implement EventParams; the same pattern holds for the other event classes here.
     */
    class BreadcrumbEvent(val breadcrumb: ProductBreadcrumbTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.CLICK_BREADCRUMB
        override val params: EventParams
            get() = breadcrumb
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.CLICK_BREADCRUMB
    }

    class SelectItemEvent(val product: ProductTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.SELECT_ITEM
        override val params: EventParams
            get() = product
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.SELECT_ITEM
    }

    class AddToFavouritesEvent(val product: FavouritesProductTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.ADD_TO_FAVOURITES
        override val params: EventParams
            get() = product
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.ADD_TO_FAVOURITES
    }

    class ViewItemEvent(val product: CartProductTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_ITEM
        override val params: EventParams
            get() = product
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.VIEW_ITEM
    }

    /**
     * When built by trackProductItem, it holds at least one non-null reason, shipping tier or
     * item-ids field.
     */
    class ProductUnavailableEvent(val productData: ProductUnavailableTrackable) : AnalyticsEvent {
        override val name: EventType = EventType.VIEW_PRODUCT_UNAVAILABLE
        override val params: EventParams
            get() = productData
        override val additionalContexts: List<AdditionalContextsData>? = null
        override val destination = SnowplowEvent.VIEW_PRODUCT_UNAVAILABLE
    }

}
