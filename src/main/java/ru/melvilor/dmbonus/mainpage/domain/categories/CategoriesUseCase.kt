/*
 * Loads the category list as a flow of Result2 values, running on Dispatchers.Default and handing
 * errors to the ErrorReporter through FlowUseCase. A Loading state is emitted first only when the
 * caller asks for it, then Success with the remote categories.
 */
package ru.melvilor.dmbonus.mainpage.domain.categories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.categories.CategoryRemoteSource
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.isZooBuild

/**
 * UseCase для загрузки списка категорий.
 */
class CategoriesUseCase(
    private val categoryRepository: CategoryRemoteSource,
    private val buildConfigProvider: BuildConfigProvider,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<CategoriesUseCase.Parameters, List<CategoryData>>(
    Dispatchers.Default,
    generalExceptionHandlerDelegate,
) {
    override fun createFlow(parameters: Parameters): Flow<Result2<List<CategoryData>>> = flow {
        if (parameters.isNeedLoadState) emit(Result2.Loading)
        // takeIf keeps the pets filter only when isZooBuild() is true, so ["cats"] in any other
        // build is sent as null.
        emit(Result2.Success(categoryRepository.fetchCategories(parameters.alias, parameters.petsFilter.takeIf { buildConfigProvider.isZooBuild() })))
    }

    /**
     * alias falls back to its default when the caller leaves it out.
     */
    data class Parameters(
        val petsFilter: List<String>?,
        val alias: String = "zoozavr",
        val isNeedLoadState: Boolean
    )
}
