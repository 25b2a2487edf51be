/*
 * Orders electronic receipts by dateTime ascending, and compareValues places a null dateTime
 * before any non-null one.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import ru.melvilor.dmbonus.receipts.model.ElectronicReceipt

class ReceiptPositionComparator : Comparator<ElectronicReceipt> {
    override fun compare(electronicReceipt: ElectronicReceipt, electronicReceipt2: ElectronicReceipt): Int {
        return compareValues(electronicReceipt.dateTime, electronicReceipt2.dateTime)
    }
}
