/*
 * Shows the category filter chips and keeps the chosen chip in selectedId. onStart() loads the
 * categories in a coroutine, takes the first selection from their isSelected flags and refreshes.
 * Each chip's click goes back to onFilterClick, which moves the selection and refreshes again. A
 * failed load is reported, and mapError supplies a single selected "all" chip.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.CategoryFilter
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetCategoriesUseCase
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.FilterChipMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Блок фильтра по категориям.
 *
 * Live preview паттерн:
 * 1. Блок ТОЛЬКО показывает chips и обрабатывает клики
 * 2. При клике на chip → selectedId меняется локально → refreshState()
 */
class CategoryFilterBlock(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val mapper: FilterChipMapper,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    private var categories: List<CategoryFilter> = emptyList()
    /**
     * Starts as "all", and is the fallback again when no loaded category is flagged as selected.
     */
    private var selectedId: String = "all"

    fun onFilterClick(categoryId: String) {
        // A click on the chip that is already selected is ignored, so no refresh happens.
        if (selectedId != categoryId) {
            selectedId = categoryId
            refreshState()
        }
    }

    override fun createEmptyState(): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun mapError(throwable: Throwable): List<RecyclerItem> {
        // The one chip shown has id "all" and is already selected, so clicking it changes nothing
        // while selectedId is still "all".
        return listOf(mapper.toChipState(
            category = CategoryFilter(
                id = "all",
                name = "Все",
                isSelected = true
            ),
            onClick = ::onFilterClick
        ))
    }

    override fun computeState(): List<RecyclerItem> {
        // With no loaded categories nothing is shown, even though selectedId holds "all".
        if (categories.isEmpty()) return emptyList<RecyclerItem>()
        
        // Selection comes only from selectedId, not from the loaded isSelected flags, which are
        // read once in onStart().
        return categories.map { category ->
            mapper.toChipState(
                category = CategoryFilter(
                    id = category.id,
                    name = category.name,
                    isSelected = category.id == selectedId
                ),
                onClick = ::onFilterClick
            )
        }
    }

    override fun onStart() {
        update()
        launch {
            val loaded = try {
                getCategoriesUseCase.loadCategories()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally instead of being
                // reported as an error.
                if (e is CancellationException) throw e
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
                handleError(e)
                return@launch
            }
            categories = loaded
            // Example: ids a (not flagged) and b (flagged) give selectedId "b"; if none is
            // flagged, it becomes "all".
            selectedId = categories.find { it.isSelected }?.id ?: "all"
            refreshState()
        }
    }
}
