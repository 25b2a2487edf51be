/*
 * Loads the shortcut list from ShortcutsRepository as a flow of Result2 values, passing the
 * injected dispatcher and ErrorReporter to FlowUseCase. The flow emits Loading only when isEnabled
 * is true, then one Success holding whatever loadShortcuts returns.
 */
package ru.melvilor.dmbonus.mainpage.domain.shortcuts

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.mainpage.data.shortcuts.ShortcutsRepository
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class ShortcutsUseCase internal constructor(
    dispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val shortcutsRepository: ShortcutsRepository
) : FlowUseCase<ShortcutsUseCase.Parameters, List<ShortcutModel>>(dispatcher, exceptionHandler) {

    override fun createFlow(parameters: Parameters): Flow<Result2<List<ShortcutModel>>> = flow {
        // isEnabled governs only this Loading emission; the repository is called either way.
        if (parameters.isEnabled) emit(Result2.Loading)
        emit(Result2.Success(shortcutsRepository.loadShortcuts()))
    }

    class Parameters(val isEnabled: Boolean)
}
