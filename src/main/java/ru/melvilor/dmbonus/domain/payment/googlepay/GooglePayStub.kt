/*
 * Declares an empty class that has no members or behaviour.
 */
package ru.melvilor.dmbonus.domain.payment.googlepay

class GooglePayStub
