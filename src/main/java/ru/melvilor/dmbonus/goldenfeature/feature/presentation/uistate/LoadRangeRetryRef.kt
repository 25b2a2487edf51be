/*
 * Wraps loadRange(0) as a no-argument function, so invoking it reloads the first page.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate

internal class LoadRangeRetryRef(
    private val receiver: GoldenFeatureViewModel
): Function0<Unit> {
    override fun invoke() {
        receiver.loadRange(0)
    }
}
