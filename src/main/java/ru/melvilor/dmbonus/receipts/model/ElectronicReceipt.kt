/*
 * Data class for one receipt's display text, with optional date fields, plus a refund flag and the
 * Cheque it describes.
 */
package ru.melvilor.dmbonus.receipts.model

import org.joda.time.DateTime
import ru.melvilor.dmbonus.model.cheques.Cheque

data class ElectronicReceipt(
    val id: Int,
    val title: String,
    val titleCodeStroked: String?,
    val dateTime: DateTime?,
    val date: String?,
    val description: String,
    val isRefund: Boolean,
    val cheque: Cheque
)
