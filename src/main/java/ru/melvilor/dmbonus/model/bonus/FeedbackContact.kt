package ru.melvilor.dmbonus.model.bonus

import fg.b_2

/**
 * Only keyId carries a b_2 name; the other fields have none.
 */
data class FeedbackContact(
    @[b_2("keyid")]
    val keyId: String,
    val name: String,
    val value: String,
    val forMobile: Boolean
)
