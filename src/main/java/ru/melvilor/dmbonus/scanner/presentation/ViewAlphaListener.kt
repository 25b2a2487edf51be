/*
 * Sets the alpha of the carousel and its container from a 0–255 value, which works out to
 * value/255, so 128 gives 1 − 127/255 ≈ 0.50.
 */
package ru.melvilor.dmbonus.scanner.presentation

class ViewAlphaListener(private val context: BarcodeScannerFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val scrimFraction = 1 - (255 - (value as Number).toInt()).toFloat() / 255
        context.productsCarousel?.alpha = scrimFraction
        context.carouselContainer?.alpha = scrimFraction
    }
}
