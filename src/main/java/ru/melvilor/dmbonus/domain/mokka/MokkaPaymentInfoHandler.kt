/*
 * Declares the contract for handling a Mokka payment-info URL job.
 */
package ru.melvilor.dmbonus.domain.mokka

import ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo.LoadMokkaUrlJob

interface MokkaPaymentInfoHandler {
    fun handle(mokkaJob: LoadMokkaUrlJob): Any?
}
