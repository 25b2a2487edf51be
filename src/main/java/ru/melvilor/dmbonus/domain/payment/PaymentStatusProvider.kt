package ru.melvilor.dmbonus.domain.payment

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus

interface PaymentStatusProvider {
    /**
     * A Single emits one status per subscription, so getting a newer status means subscribing
     * again.
     */
    fun getStatus(): Single<PaymentStatus>
}
