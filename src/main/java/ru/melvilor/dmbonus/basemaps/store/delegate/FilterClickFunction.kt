package ru.melvilor.dmbonus.basemaps.store.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.store.StoreFilter

/** A tap on a store filter tag: the filter and where it was tapped. */
typealias FilterClickFunction = (StoreFilter, Analytics.StoreFilterSource) -> Unit

/** A tap on the all-filters tag, in the same form. */
typealias FilterClickReference = (StoreFilter, Analytics.StoreFilterSource) -> Unit
