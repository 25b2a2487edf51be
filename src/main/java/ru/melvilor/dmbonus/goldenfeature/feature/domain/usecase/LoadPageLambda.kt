/*
 * Binds a use case to page params, so a later invoke loads that page from the repository.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase

class LoadPageLambda(
    val useCase: GetContentItemsUseCase,
    val params: GetContentItemsUseCase.LoadPageParams,
) {

    suspend operator fun invoke() = useCase.repository.loadItems(params.pageNumber)
}
