/*
 * A class with no members; it carries no data and defines no behavior.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments

class PaymentsReserve
