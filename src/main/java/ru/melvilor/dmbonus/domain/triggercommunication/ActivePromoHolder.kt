/*
 * Holds a TriggerActivePromoRepository and exposes it as a public read-only property.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

class ActivePromoHolder(
    val activePromoRepository: TriggerActivePromoRepository
)
