package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.view.View
import ru.melvilor.dmbonus.catalog.presentation.goodlist.FlagUpdater
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView
import ru.melvilor.dmbonus.ui.filterssecondfastfiltersdelivery.FilterSecondDeliveryItemView
import ru.melvilor.dmbonus.utils.px

/**
 * Контроллер видимости быстрых фильтров при скролле списка.
 *
 * - Если накопленное смещение скролла не меньше порога [scrollThreshold], фильтры скрываются.
 * - Если накопленное смещение меньше -[scrollThreshold], фильтры показываются, когда первый
 *   видимый элемент находится не выше позиции якоря ([anchorPosition]), иначе скрываются.
 * - Если элемент на позиции якоря целиком виден на экране, контейнер фильтров скрывается с анимацией.
 * - Если первый полностью видимый элемент имеет позицию 0, якорь сбрасывается.
 * - Состояние раскрытия и elevation хранится в [exchanger] по ключам с позицией элемента.
 *
 * @param exchanger     хранилище значений по ключам
 */
class FastFiltersVisibilityController(
    internal val exchanger: DataMediator,
) {
    companion object {
        /**
         * Threshold in pixels taken from 24 dp, for example 72 px at density 3.
         */
        val scrollThreshold = 24.dp.px
    }

    private var scrollOffset: Int = 0
    private var anchorPosition: Int? = null

    /**
     * Обновляет видимость фильтров при прокрутке списка.
     *
     * @param dy        смещение скролла в пикселях
     * @param rv        RecyclerView каталога
     * @param rootFilter контейнер с фильтрами
     */
    fun updateFastFiltersVisibility(
        dy: Int,
        rv: RecyclerView?,
        rootFilter: FiltersFastContainerItemView?,
    ) {
        if (rv == null || rootFilter == null) return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstItem = layoutManager.findViewByPosition(firstItemPosition)
        // Either the inline filters container or the delivery item counts as the anchor view.
        val currentView = firstItem is FiltersFastContainerItemView || firstItem is FilterSecondDeliveryItemView
        // Computed before the anchor is updated below, so it reflects the previous anchor. It is
        // false when no anchor is set.
        val isAfterAnchor = anchorPosition?.let {
            firstItemPosition >= it
        } == true
        // Adds up across calls and is reset to 0 whenever a visibility decision is made.
        scrollOffset += dy
        if (currentView) {
            firstItem?.let {
                anchorPosition = layoutManager.getPosition(it)
            }
        } else {
            // The anchor is cleared only when the list is back at its very top.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                anchorPosition = null
            }
        }
        // With a receiving segment shown, the container's current height is the height that must
        // be visible. Otherwise the anchor item's own height is used.
        val oldHeaderHeight = if (rootFilter.state?.receivingSegmentState != null) {
            rootFilter.height
        } else null
        val isFiltersVisibleOnScreen = anchorPosition?.let { position ->
            val lm = rv.layoutManager as? LinearLayoutManager
            lm?.let {
                // Despite the names, these are the first and last partially visible positions.
                val firstCompletelyVisibleItemPosition = it.findFirstVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = it.findLastVisibleItemPosition()
                if (position >= firstCompletelyVisibleItemPosition
                    && position <= lastCompletelyVisibleItemPosition
                ) {
                    val holder = rv.findViewHolderForAdapterPosition(position)
                    holder?.let {
                        val bottomBound = rv.height - rv.paddingBottom
                        val viewBounds = Rect()
                        rv.getDecoratedBoundsWithMargins(holder.itemView, viewBounds)
                        val top = maxOf(viewBounds.top, 0)
                        val bottom = minOf(viewBounds.bottom, bottomBound)
                        // Measures the height clipped to 0..height-paddingBottom. Bounds 900..1200
                        // with a bottom bound of 1100 give 200, which is under 250, so the item is
                        // not visible.
                        bottom - top >= (oldHeaderHeight ?: holder.itemView.height)
                    }
                } else false
            }
        }
        // The inline filters are on screen, so the container hides with animation and the offset
        // restarts.
        if (isFiltersVisibleOnScreen == true) {
            rootFilter.setVisibility(false, true)
            scrollOffset = 0
            return
        }
        when {
            // With a 72 px threshold, dy values of 30, 30 and 20 sum to 80 and hide the filters.
            scrollOffset >= scrollThreshold -> {
                rootFilter.visibility = View.GONE
                scrollOffset = 0
            }
            scrollOffset < -scrollThreshold -> {
                // Scrolling up shows the container only if the first visible item is at or past
                // the previous anchor.
                rootFilter.visibility = if (isAfterAnchor) View.VISIBLE else View.GONE
                scrollOffset = 0
            }
        }
    }

    /**
     * Восстанавливает состояние видимости фильтров из [exchanger].
     *
     * @param position   позиция элемента в адаптере
     * @param rootFilter контейнер с фильтрами
     * @param listener   слушатель изменения elevation, сохранённого в [exchanger]
     */
    fun bindFastFiltersVisibility(
        position: Int,
        rootFilter: FiltersFastContainerItemView?,
        listener: FlagUpdater?,
    ) {
        listener?.let {
            // Keys carry the position suffix and match those written by saveFiltersExpandState.
            val showFilterElevation = exchanger.consumeValue<Boolean>("SHOW_ELEVATION_ON_FILTERS$position")
            showFilterElevation?.let { listener.invoke(it) }
        }
        val filtersExpand = exchanger.consumeValue<Boolean>("FILTERS_EXPAND$position")
        // A missing or false value hides the container.
        rootFilter?.visibility = if (filtersExpand == true) View.VISIBLE else View.GONE
    }

    /**
     * Сохраняет текущее состояние разворота быстрых фильтров.
     *
     * @param position        позиция элемента в адаптере
     * @param isElevatedMode  показывать ли elevation у фильтров; null — не сохранять
     * @param isExpanded      развернуты ли фильтры
     */
    fun saveFiltersExpandState(position: Int, isElevatedMode: Boolean?, isExpanded: Boolean) {
        val filterExpandKey = "FILTERS_EXPAND$position"
        exchanger.setValueForKey(
            isExpanded,
            filterExpandKey,
        )
        // Null leaves any stored elevation flag unchanged.
        isElevatedMode?.let {
            exchanger.setValueForKey(
                it,
                "SHOW_ELEVATION_ON_FILTERS$position",
            )
        }
    }
}
