/*
 * Passes only QR values that differ from LoyaltyQR.EMPTY, so streams can drop the empty marker.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.functions.Predicate

import ru.melvilor.dmbonus.model.bonus.LoyaltyQR

object NonEmptyQrPredicate : Predicate<LoyaltyQR> {
    override fun test(it: LoyaltyQR): Boolean {
        return it != LoyaltyQR.EMPTY
    }

}
