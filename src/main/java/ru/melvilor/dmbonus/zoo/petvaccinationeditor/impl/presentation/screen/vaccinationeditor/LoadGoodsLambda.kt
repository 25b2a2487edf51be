/*
 * Loads up to six goods from the vaccination's category and stores them on the view model. The
 * request runs inside runCatching, and both onFailure blocks act on the same result. So a failed
 * load goes to the exception handler and is also logged. A successful load is trimmed and the
 * current state is pushed again.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationCategory

class LoadGoodsLambda(
    private val viewModel: PetVaccinationEditorViewModel,
    private val vaccination: VaccinationCategory
) : suspend () -> Unit {

    override suspend fun invoke() {
        runCatching {
            // The vaccination alias is passed as both the category and the initial category.
            viewModel.loadGoodsListInteractor
                .loadGoodsList(
                    0L,
                    GoodsFilter(
                        categoryAlias = vaccination.alias,
                        goodsSortTypeQualifier = GoodsSortType.Qualifier.REGULAR,
                        initialCategoryAlias = vaccination.alias
                    ),
                    false,
                    6,
                    false,
                    false,
                    null
                )
        }
            .onFailure { viewModel.exceptionHandler.handle(it, CallerFinder.findCaller(), false, true) }
            .onSuccess { goodsList ->
                // Keep an even number of goods, at least two, so that the grid rows are filled
                var goods = goodsList.items.take(6)
                // For example, 5 goods become 4, 1 becomes none, and 7 were already cut to 6 by
                // take.
                if (goods.size < 2) {
                    goods = emptyList()
                } else if (goods.size % 2 != 0) {
                    goods = goods.dropLast(1)
                }
                viewModel.goods = goods
                // Re-emits the unchanged state so that observers pick up the new goods.
                viewModel.updateState(viewModel.state)
            }
            .onFailure { AppLogger.logError(it) }
    }
}
