/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package ru.melvilor.dmbonus.promocoins.data.network.mapper

class PromocoinsExchangeCoinsMapper {
}
