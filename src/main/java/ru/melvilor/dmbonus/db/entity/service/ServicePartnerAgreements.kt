package ru.melvilor.dmbonus.db.entity.service

/** Whether the user accepted the terms of a services partner (provider). */
data class ServicePartnerAgreements(
    val providerId: Long,
    val isAccepted: Boolean,
)
