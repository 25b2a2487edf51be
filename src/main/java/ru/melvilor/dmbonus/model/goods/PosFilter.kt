/*
 * Defines two filter values, TOMORROW and LATER, that can be used wherever a MapFilter is
 * expected.
 */
package ru.melvilor.dmbonus.model.goods

import ru.melvilor.dmbonus.model.store.MapFilter

enum class PosFilter : MapFilter {
    TOMORROW,
    LATER
}
