package ru.melvilor.dmbonus.domain.promoconditions

interface PromoConditionLoader {
    /**
     * Result is typed Any?, so this contract fixes neither its shape nor its nullability.
     */
    suspend fun check(promoCode: String): Any?
}
