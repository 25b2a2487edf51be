package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Runs through doOnSuccess in getCardQr, before the QR reaches subscribers.
 */
internal object LoyaltyQrConsumer : Consumer<LoyaltyQR> {
    override fun accept(t: LoyaltyQR) {
        // Only reads the code and the verbose level; no output is produced
        t.code
        AppLogger.LogLevel.v
    }
}
