/*
 * Holds the GetContentItemsUseCase instance so it can be passed around as one object.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase

class ContentItemsUseCaseHolder(
    val getContentItemsUseCase: GetContentItemsUseCase
) {
}
