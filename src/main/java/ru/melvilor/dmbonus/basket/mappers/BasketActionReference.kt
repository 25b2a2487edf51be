/*
 * A no-argument action that reports a cart edit through the given factory.
 */
package ru.melvilor.dmbonus.basket.mappers

class BasketActionReference(
    private val reportAnalytics: BonusItemFactory
) : ()-> Unit {
    override fun invoke() {
        reportAnalytics.reportCartEdit()
    }
}
