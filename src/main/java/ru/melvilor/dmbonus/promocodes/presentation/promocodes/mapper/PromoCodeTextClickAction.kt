/*
 * Zero-argument click callback that passes two fixed strings to a two-string handler.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper

class PromoCodeTextClickAction(
    val handler: (String, String) -> Unit,
    val firstArg: String,
    val secondArg: String
) : () -> Unit {
    override fun invoke() {
        handler.invoke(firstArg, secondArg)
    }
}
