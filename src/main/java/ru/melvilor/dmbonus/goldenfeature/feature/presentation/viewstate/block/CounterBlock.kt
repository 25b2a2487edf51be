/*
 * Turns an integer count input into at most one text row saying how many elements are selected,
 * and shows nothing for a zero count or on error.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.CounterMapper
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

/**
 * Блок счётчика выбранных элементов.
 *
 * Input контракт:
 * - input = null или 0 → не показываем
 * - input = N (N != 0) → показываем "Выбрано элементов: N"
 */
class CounterBlock(
    private val mapper: CounterMapper,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<Int, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    override fun createEmptyState(): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun mapError(throwable: Throwable): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun computeState(): List<RecyclerItem> {
        // Only a count of exactly zero is hidden, so a count of -2 still yields "Выбрано
        // элементов: -2".
        val count = input.orZeroInt()
        
        // Не показываем, если ничего не выбрано
        if (count == 0) {
            return emptyList<RecyclerItem>()
        }
        
        // The id is a constant, so every non-zero count produces an item with the same id
        // "counter_text".
        return listOf(
            DmTextItem.State(
                "counter_text",
                "Выбрано элементов: $count",
                textStyle = TextStyleToken.Regular.f40
            )
        )
    }
}
