package ru.melvilor.dmbonus.domain.banklimits

import ru.melvilor.dmbonus.model.banklimits.BankLimit

/** The instalment services' limits (the least and the greatest sum each takes), as the store gives them. */
interface BankLimitsRepository {
    suspend fun getBankLimits(): List<BankLimit>
}
