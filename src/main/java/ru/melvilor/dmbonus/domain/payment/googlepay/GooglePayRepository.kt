package ru.melvilor.dmbonus.domain.payment.googlepay

import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price

/**
 * Repository which provides GooglePay functionality
 *
 * */
interface GooglePayRepository {

    /**
     * Checks should be pay method visible or not
     * */
    fun checkAvailability(): Single<Boolean>

    /**
     * Creates payment for specific [price]
     * */
    fun createPayment(
        fragment: FragmentActivity,
        paymentTitle: String,
        price: Price
    ): Completable
}
