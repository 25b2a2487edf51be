/*
 * Partner identifier and integer merchant category code, with a blank instance.
 */
package ru.melvilor.dmbonus.model.dolyame.model

data class DolyamePartnerDataModel(
    val partnerId: String,
    val mccCode: Int,
) {
    companion object {
        val EMPTY = DolyamePartnerDataModel("", 0)
    }
}
