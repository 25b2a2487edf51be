/*
 * Shows a header section that starts as a loading indicator and becomes three fixed text rows once
 * header data has loaded. onStart() launches the load through getHeaderDataUseCase, stores the
 * result in header and refreshes. computeState() checks only whether header is set, because the
 * title, subtitle and badge texts are constants. A failed load is reported, and the error state is
 * an empty list, so the header area then shows nothing.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.HeaderModel
import ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase.GetStateUseCase
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper.HeaderMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

/**
 * Блок заголовка.
 *
 * Пока данные заголовка не загружены, показывает индикатор загрузки.
 * После загрузки показывает заголовок, подзаголовок и бейдж.
 */
class HeaderBlock(
    private val getHeaderDataUseCase: GetStateUseCase,
    private val mapper: HeaderMapper,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * Stays null until loading succeeds, and it is the only field that computeState() looks at.
     */
    private var header: HeaderModel? = null

    /**
     * The loading item is the state before any data arrives; computeState(), by contrast, returns
     * an empty list while header is null.
     */
    override fun createEmptyState(): List<RecyclerItem> {
        return listOf(
            LoadingItem.State(
                "header_loading",
                ViewDimension.MatchParent,
                ViewDimension.WrapContent,
                isLoading = true
            )
        )
    }

    override fun mapError(throwable: Throwable): List<RecyclerItem> = emptyList<RecyclerItem>()

    override fun computeState(): List<RecyclerItem> {
        if (header == null) return emptyList<RecyclerItem>()
        // Items are added in display order: title, then subtitle, then badge.
        return buildList<RecyclerItem> {
            add(
                DmTextItem.State(
                    "header_title",
                    "Golden Feature Demo",
                    textStyle = TextStyleToken.Bold.f55
                )
            )
            add(
                DmTextItem.State(
                    "header_subtitle",
                    "Пример работы с блоками",
                    textStyle = TextStyleToken.Regular.f40
                )
            )
            add(
                DmTextItem.State(
                    "header_badge",
                    "NEW",
                    textStyle = TextStyleToken.Regular.f40
                )
            )
        }
    }

    override fun onStart() {
        update()
        launch {
            val loaded = try {
                getHeaderDataUseCase.loadState()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // reported and turned into the error state.
                if (e is CancellationException) throw e
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), true, true)
                handleError(e)
                return@launch
            }
            header = loaded
            refreshState()
        }
    }
}
