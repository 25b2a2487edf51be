/*
 * Default four-argument callback for participatingAction; invoking it has no effect.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

internal class NoOpStringStringBoolIntCallback : (String, String, Boolean, Int?) -> Unit {
    override fun invoke(brandId: String, brandTitle: String, isZoozavr: Boolean, purchaseLevelAmount: Int?) {
    }

}
