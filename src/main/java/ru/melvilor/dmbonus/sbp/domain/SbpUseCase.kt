package ru.melvilor.dmbonus.sbp.domain

import ru.melvilor.dmbonus.sbp.data.SbpRepository
import ru.melvilor.dmbonus.sbp.model.SbpBankInfo

/**
 * The SBP members' banks for a payment link, through the repository.
 */
class SbpUseCase(private val sbpRepository: SbpRepository) {

    /** The banks that can pay [link]; null when the service names no member list. */
    suspend fun getSbpBankInfo(link: String): SbpBankInfo? =
        sbpRepository.fetchBankDictionaries(link)?.let(::SbpBankInfo)
}
