package ru.melvilor.dmbonus.promocoins.domain.usecase

import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository

class ClaimPromocoinsUseCase(private val promocoinsRepository: PromocoinsRepository)
