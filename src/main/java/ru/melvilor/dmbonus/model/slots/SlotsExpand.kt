/*
 * Closed set of cases whose single stateless object, Banners, allows exhaustive when checks.
 */
package ru.melvilor.dmbonus.model.slots

sealed interface SlotsExpand {
    object Banners : SlotsExpand
}
