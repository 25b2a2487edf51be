/*
 * Pairs an optional BigDecimal amount with one of three singleton payment types, and the internal
 * constructor lets only code in the same module create instances. Each type object returns a fixed
 * name from toString, equals any instance of its own type and has a constant hash code, so equal
 * values always hash alike.
 */
package ru.melvilor.dmbonus.basket.api

import java.math.BigDecimal

class AmountWithType internal constructor(val amount: BigDecimal?, val type: PaymentType) {

    sealed interface PaymentType {
        object MelvilorPaymentType : PaymentType {
            override fun toString(): String = "Melvilor"

            override fun hashCode(): Int = -1597086226

            override fun equals(other: Any?): Boolean = this === other || other is MelvilorPaymentType
        }

        object ZooPaymentType : PaymentType {
            override fun toString(): String = "Zoo"

            override fun hashCode(): Int = -1812104401

            override fun equals(other: Any?): Boolean = this === other || other is ZooPaymentType
        }

        object DefaultPaymentType : PaymentType {
            override fun toString(): String = "Default"

            override fun hashCode(): Int = 2016659222

            override fun equals(other: Any?): Boolean = this === other || other is DefaultPaymentType
        }
    }

}
