/*
 * Loads one page of feature items when the block starts, turns them into recycler items and shows
 * them as the block's state. Until the load finishes, the block shows a loading item. An empty
 * page becomes a single text item. A failure goes to the exception handler and is then shown as an
 * error text item. Clicks toggle an id in a selection set and rebuild the cached items from the
 * stored models, always reassigning contentItems before refreshState.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetContentItemsUseCase
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.LoadPageLambda
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.FeatureItemsMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class ContentItemsBlock(
    private val getContentItemsUseCase: GetContentItemsUseCase,
    private val mapper: FeatureItemsMapper,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseBlock<Unit, List<RecyclerItem>>(exceptionHandlerDelegate) {

    // Полный список элементов из UseCase
    private var allItems: List<FeatureItemModel> = emptyList()
    
    // Идентификаторы выбранных элементов
    private val selectedIds = LinkedHashSet<Int>()

    // Кеш ViewItem
    private var contentItems: List<RecyclerItem> = emptyList()

    /**
     * Returns the cache as it is, so the list stays empty until onStart or a click rebuild assigns
     * it.
     */
    override fun computeState(): List<RecyclerItem> = contentItems

    /**
     * Shown before the first load completes: one loading item that is as wide as its parent.
     */
    override fun createEmptyState(): List<RecyclerItem> {
        return listOf(
            LoadingItem.State(
                "product_list_loading",
                ViewDimension.MatchParent,
                ViewDimension.WrapContent,
                isLoading = true
            )
        )
    }

    override fun mapError(e: Throwable): List<RecyclerItem> {
        // Uses the fixed fallback text when the throwable has no message, so the error item always
        // has readable text.
        val errorMessage = e?.message ?: "Неизвестная ошибка"
        val rawText = "Ошибка загрузки: $errorMessage"
        return listOf(
            DmTextItem.State(
                "product_list_error",
                rawText,
                textStyle = TextStyleToken.Regular.f40
            )
        )
    }

    override fun onStart() {
        update()
        launch {
            // Ошибку передаём обработчику, затем показываем состояние ошибки
            val result = try {
                val params = GetContentItemsUseCase.LoadPageParams(20)
                // The models are kept in allItems so that later clicks can rebuild the list from
                // them without loading again.
                allItems = LoadPageLambda(getContentItemsUseCase, params)()
                contentItems = buildViewItems(allItems)
                Result.success(refreshState())
            } catch (e: Throwable) {
                // Rethrowing cancellation lets the coroutine stop normally instead of showing an
                // error state.
                if (e is CancellationException) throw e
                exceptionHandlerDelegate.handle(e, CallerFinder.findCaller(), true, true)
                Result.failure(e)
            }
            // handleError runs after the try block, so an exception it throws is not caught by
            // that same catch.
            result.exceptionOrNull()?.let { handleError(it) }
        }
    }

    // Преобразуем модели в элементы списка
    private suspend fun buildViewItems(items: List<FeatureItemModel>): List<RecyclerItem> {
        // An empty page gives one text item instead of an empty list, so the list is never left
        // blank.
        if (items.isEmpty()) {
            return listOf(
                createEmptyItem(
                    id = "product_list_empty",
                    message = "Нет данных для отображения"
                )
            )
        }
        // Если после фильтрации ничего не осталось
        val filteredItems = items
        if (filteredItems.isEmpty()) {
            return listOf(
                createEmptyItem(
                    id = "product_list_no_results",
                    message = "По выбранному фильтру ничего не найдено"
                )
            )
        }
        // onItemClick is passed as a callback, so each mapped item can send its id back to this
        // block.
        return mapper(filteredItems, ::onItemClick)
    }

    private fun createEmptyItem(id: String, message: String) = DmTextItem.State(
        id,
        message,
        textStyle = TextStyleToken.Regular.f40
    )

    /**
     * Toggles the id. Clicking id 5 once adds it to selectedIds, and clicking it again removes it.
     * The rebuild runs inside launch because buildViewItems is a suspend function.
     */
    private fun onItemClick(id: Int) {
        // toggle выбор
        if (selectedIds.contains(id)) selectedIds.remove(id) else selectedIds.add(id)

        // Пересобираем contentItems
        launch {
            contentItems = buildViewItems(allItems)
            refreshState()
        }
    }
}
