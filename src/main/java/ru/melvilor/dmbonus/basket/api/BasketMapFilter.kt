/*
 * Map filter enum whose only entry is ATTRS.
 */
package ru.melvilor.dmbonus.basket.api

import ru.melvilor.dmbonus.model.store.MapFilter

enum class BasketMapFilter : MapFilter {
    ATTRS
}
