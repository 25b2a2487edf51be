/*
 * Declares an empty class with no state or behavior.
 */
package ru.melvilor.dmbonus.data.payment

class PaymentMethodsHolder
