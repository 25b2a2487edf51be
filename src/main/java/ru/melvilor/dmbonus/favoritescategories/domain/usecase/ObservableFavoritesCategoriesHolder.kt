package ru.melvilor.dmbonus.favoritescategories.domain.usecase

/**
 * Exposes the data use case it was constructed with as a public property.
 */
class ObservableFavoritesCategoriesHolder(
    val observableFavoritesCategoriesDataUseCase: ObservableFavoritesCategoriesDataUseCase,
)
