/*
 * Default string-and-boolean callback that does nothing when invoked.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

internal class NoOpStringBoolCallback : (String, Boolean) -> Unit {
    override fun invoke(brandId: String, isZoozavr: Boolean) {
    }

}
