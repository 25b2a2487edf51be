/*
 * Declares a MapFilter implementation that adds no members of its own.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import ru.melvilor.dmbonus.model.store.MapFilter

class EmptyMapFilter : MapFilter
