package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName

/**
 * Only keyId carries a SerializedName name; the other fields have none.
 */
data class FeedbackContact(
    @[SerializedName("keyid")]
    val keyId: String,
    val name: String,
    val value: String,
    val forMobile: Boolean
)
