package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.StatisticsModel

/**
 * Блок пустого состояния для статистики.
 *
 * Input этого блока — StatisticsModel.
 * Сейчас блок ничего не отображает ни при каком input.
 */
class EmptyStateBlock(
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<StatisticsModel, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    override fun createEmptyState(): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun mapError(throwable: Throwable): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun computeState(): List<RecyclerItem> {
        // This check and the final return give the same result: the block shows nothing for any
        // input, including null.
        if (input == null) return emptyList<RecyclerItem>()
        
        return emptyList<RecyclerItem>()
    }
}
