package ru.melvilor.dmbonus.data.banklimits

import ru.melvilor.dmbonus.domain.banklimits.BankLimitsRepository
import ru.melvilor.dmbonus.network.ui.UiApiV2

/** Reads the limits from the store's ui/bank-limits. */
class BankLimitsRepositoryImpl(private val uiApi: UiApiV2) : BankLimitsRepository {
    override suspend fun getBankLimits() = uiApi.getBankLimits()
}
