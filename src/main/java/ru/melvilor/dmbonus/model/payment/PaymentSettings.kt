package ru.melvilor.dmbonus.model.payment

/** The user's stored payment preferences; the debit-card preference banner is closed once set to true. */
data class PaymentSettings(
    val isClosePreferenceForDebet: Boolean? = null,
)
