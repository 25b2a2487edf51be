/*
 * Shows two full-width action buttons, one to clear the selection and one to reload, once the
 * block has started, and nothing before that or on error. onStart() sets actionsVisible and
 * refreshes, and computeState() returns the buttons only while that flag is true.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Блок действий для выбранных элементов.
 *
 * Особенности:
 * - Показывается только после вызова onStart()
 * - Содержит обе ButtonItem в рамках блока
 */
class SelectionActionsBlock(
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    // Флаг видимости
    var actionsVisible: Boolean = false

    override fun createEmptyState(): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun mapError(throwable: Throwable): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun computeState(): List<RecyclerItem> {
        // actionsVisible is a public var, but writing it directly does not call refreshState();
        // only onStart() pairs the change with a refresh.
        if (!actionsVisible) {
            return emptyList<RecyclerItem>()
        }
        
        // Возвращаем обе кнопки в рамках одного блока
        return listOf(
            // Кнопка "Очистить выбор"
            ButtonItem.State(
                id = "action_clear_selection",
                text = "Очистить выбор",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY,
                width = ViewDimension.MatchParent,
                onClick = { }
            ),
            // Кнопка "Обновить данные"
            ButtonItem.State(
                id = "action_reload",
                text = "Обновить данные",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.NICE,
                width = ViewDimension.MatchParent,
                onClick = { }
            )
        )
    }

    override fun onStart() {
        // The flag must be set before refreshState() so that the recomputed state already includes
        // both buttons.
        actionsVisible = true
        refreshState()
    }
}
