/*
 * Map filter choices, each usable wherever a MapFilter is expected.
 */
package ru.melvilor.dmbonus.basemaps.api

import ru.melvilor.dmbonus.model.store.MapFilter

enum class BaseMapFilter : MapFilter {
    FAVORITE,
    DM,
    ZOO,
    MINI,
    CARRIAGE
}
