/*
 * Holds a repository reference and declares no members of its own.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.usecase

import ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository

class ObservableFavoritesCategoriesDataUseCase(
    private val repository: FavoriteCategoriesRepository,
)
