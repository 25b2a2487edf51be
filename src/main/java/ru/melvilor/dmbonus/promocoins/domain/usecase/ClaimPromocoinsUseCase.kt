package ru.melvilor.dmbonus.promocoins.domain.usecase

import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository

class ClaimPromocoinsUseCase(val repository: PromocoinsRepository) {
    /** The promocoins config, cached by the repository after the first load. */
    suspend fun config() = repository.loadConfig()
}
