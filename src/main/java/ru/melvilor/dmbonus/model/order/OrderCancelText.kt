/*
 * A Gson-mapped pair of the cancel_message object and the cancel_notify_for_paid string from JSON.
 */
package ru.melvilor.dmbonus.model.order

import com.google.gson.annotations.SerializedName

data class OrderCancelText(@SerializedName("cancel_message")
                           val cancelMessage: CancelMessages,

@SerializedName("cancel_notify_for_paid")
val cancelNotifyForPaid: String)
