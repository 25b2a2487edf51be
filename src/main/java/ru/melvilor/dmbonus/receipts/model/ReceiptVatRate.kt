/*
 * Gives each VAT rate two string resource ids. NONE uses the same resource for both ids, and the
 * other five rates use two different resources.
 */
package ru.melvilor.dmbonus.receipts.model

import ru.melvilor.dmbonus.zoo.R

enum class ReceiptVatRate(val resId: Int, val resId2: Int) {
    NONE(R.string.receipts_nds_none, R.string.receipts_nds_none),
    NDS_0(R.string.receipts_nds_0, R.string.receipts_nds0),
    NDS_10(R.string.receipts_nds_10, R.string.receipts_nds10),
    NDS_10_110(R.string.receipts_nds_10_110, R.string.receipts_nds10_110),
    NDS_20(R.string.receipts_nds_20, R.string.receipts_nds20),
    NDS_20_120(R.string.receipts_nds_20_120, R.string.receipts_nds20_120)
}
