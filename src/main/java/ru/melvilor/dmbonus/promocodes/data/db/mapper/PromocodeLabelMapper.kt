/*
 * Declares an empty mapper class with no members or behaviour.
 */
package ru.melvilor.dmbonus.promocodes.data.db.mapper

class PromocodeLabelMapper {
}
