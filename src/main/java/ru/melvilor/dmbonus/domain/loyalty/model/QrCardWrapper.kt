package ru.melvilor.dmbonus.domain.loyalty.model

import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

/**
 * Pairs a QR code with the card scope it belongs to.
 */
data class QrCardWrapper(
    val type: LoyaltyRepository.LoyaltyCardScope,
    val qr: LoyaltyQR
)
