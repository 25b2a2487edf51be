/*
 * Restarts the promo codes delegate's loading for the given index when invoked.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

class ZooCategoryIndexReference(
    private val delegate: PromoCodesBlockDelegate
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        delegate.restartLoading(index)
    }
}
