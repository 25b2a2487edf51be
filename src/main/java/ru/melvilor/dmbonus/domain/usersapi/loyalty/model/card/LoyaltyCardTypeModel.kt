/*
 * Closed set of singleton card kinds, none carrying any data.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

sealed class LoyaltyCardTypeModel {
    object Full         : LoyaltyCardTypeModel()
    object Family       : LoyaltyCardTypeModel()
    object Personal     : LoyaltyCardTypeModel()
}
