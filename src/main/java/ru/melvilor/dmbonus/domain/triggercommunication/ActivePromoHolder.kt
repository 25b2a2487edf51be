package ru.melvilor.dmbonus.domain.triggercommunication

/**
 * Keeps only the repository reference and declares no members of its own.
 */
internal class ActivePromoHolder(
    private val triggerActivePromoRepository: TriggerActivePromoRepository
)
