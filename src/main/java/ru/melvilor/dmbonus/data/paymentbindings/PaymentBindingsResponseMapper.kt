/*
 * Mapper type with no members, passed to the bindings repository's constructor.
 */
package ru.melvilor.dmbonus.data.paymentbindings

class PaymentBindingsResponseMapper()
