/*
 * Loads a value through loadHuggiesProductId on the IO dispatcher and saves it as
 * huggiesProductsCount, then rebuilds the screen items only when the value is positive; a failure
 * is reported, not thrown.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Загрузка значения для журнала услуг и обновление элементов экрана.
 */
internal class RefreshIntervalLoop(
    private val viewModel: CabinetMainViewModel
) {
    suspend fun CoroutineScope.run() {
        val errorReporter = viewModel.generalExceptionHandlerDelegate

        // runCatching turns any loading exception into a reported error, so neither the stored
        // value nor the items change when loading fails.
        runCatching {
            withContext(Dispatchers.IO) {
                viewModel.servicesJournalHuggiesProductIdInteractor.get().repository.loadHuggiesProductId()
            }
        }.onSuccess { value ->
            // Значение сохраняется всегда, элементы перестраиваются только для положительного.
            viewModel.huggiesProductsCount = value
            if (value > 0) {
                viewModel.buildItems()
            }
        }.onFailure { t ->
            errorReporter.reportError(t, CallerFinder.findCaller(), false, true)
        }
    }
}
