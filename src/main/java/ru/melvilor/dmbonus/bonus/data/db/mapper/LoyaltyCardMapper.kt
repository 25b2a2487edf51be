/*
 * Declares a mapper type that has no members or behaviour of its own.
 */
package ru.melvilor.dmbonus.bonus.data.db.mapper

class LoyaltyCardMapper
