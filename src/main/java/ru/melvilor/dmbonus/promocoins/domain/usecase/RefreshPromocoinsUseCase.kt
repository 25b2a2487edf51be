/*
 * Use case exposing its PromocoinsRepository as a public constructor property.
 */
package ru.melvilor.dmbonus.promocoins.domain.usecase

import ru.melvilor.dmbonus.promocoins.domain.PromocoinsRepository

class RefreshPromocoinsUseCase(val repository: PromocoinsRepository)
