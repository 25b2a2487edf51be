package ru.melvilor.dmbonus.domain.loyalty.model

import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

/**
 * Pairs a QR code with the card scope and the card it belongs to.
 */
data class QrCardWrapper(
    val type: LoyaltyRepository.LoyaltyCardScope,
    val qr: LoyaltyQR,
    val card: LoyaltyCard
)
