/*
 * Declares the scanner's analytics events, each pairing an EventType with a Snowplow scheme of the
 * same name and no extra contexts. The click event has no product and builds fresh no-argument
 * params on every read, while the two scan events carry the scanned product's CartProductTrackable
 * as their params.
 */
package ru.melvilor.dmbonus.analytics2.reporters.scanner

import ru.melvilor.dmbonus.analytics2api.base.AdditionalContextsData
import ru.melvilor.dmbonus.analytics2api.base.AnalyticsEvent
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.EventType
import ru.melvilor.dmbonus.analytics2api.reporters.SnowplowEvent
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.PairsTrackable

class ScannerEvents

/**
 * Used where no product exists; params is a new PairsTrackable on each access.
 */
class BarcodeClickEvent : AnalyticsEvent {

    override val name = EventType.BARCODE_CLICK
    override val params: EventParams get() = PairsTrackable()
    override val destination: SnowplowEvent get() = SnowplowEvent.BARCODE_CLICK
    override val additionalContexts: List<AdditionalContextsData>? get() = null
}

/**
 * Same shape as BarcodeScanEvent; only the event name and Snowplow scheme differ, so the two are
 * told apart by type alone.
 */
class BarcodeToItemEvent(val productTrackable: CartProductTrackable) : AnalyticsEvent {

    override val name = EventType.BARCODE_TO_ITEM
    override val params: EventParams get() = productTrackable
    override val destination: SnowplowEvent get() = SnowplowEvent.BARCODE_TO_ITEM
    override val additionalContexts: List<AdditionalContextsData>? get() = null
}

/**
 * Returns the product trackable itself as params, so its fields are what the scheme receives.
 */
class BarcodeScanEvent(val productTrackable: CartProductTrackable) : AnalyticsEvent {

    override val name = EventType.BARCODE_SCAN
    override val params: EventParams get() = productTrackable
    override val destination: SnowplowEvent get() = SnowplowEvent.BARCODE_SCAN
    override val additionalContexts: List<AdditionalContextsData>? get() = null
}
