/*
 * Use case that takes a PromocoinsRepository and exposes it publicly as repository.
 */
package ru.melvilor.dmbonus.promocoins.domain.usecase

import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository

class SpendPromocoinsUseCase(val repository: PromocoinsRepository)
