/*
 * When invoked like a function, loads the repository's promocoins config and returns only its
 * profileBanner part.
 */
package ru.melvilor.dmbonus.promocoins.domain.usecase

import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository

class LoadPromocoinsUseCase(private val promocoinsRepository: PromocoinsRepository) {
    suspend operator fun invoke() = promocoinsRepository.loadConfig().profileBanner
}
