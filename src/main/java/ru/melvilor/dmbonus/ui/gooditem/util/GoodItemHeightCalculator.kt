package ru.melvilor.dmbonus.ui.gooditem.util

import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView

class GoodItemHeightCalculator(
    private val context: Context
) {

    /**
     * One view, built on first use, is rebound and measured for every state instead of creating a
     * view per item.
     */
    private val goodItemView by lazy {
        GoodItemView(
            context = ContextThemeWrapper(context, R.style.AppTheme),
        )
    }

    private val calculatedHeights by lazy {
        mutableMapOf<From, CalculatedHeight>()
    }

    data class CalculatedHeight(
        val height: Int,
        val calculatedForGoodIds: List<String>
    )

    /**
     * Cache key; each distinct key value gets its own cached height.
     */
    sealed interface From {
        data class Recommendations(
            val key: Analytics.AnalyticsEventType
        ) : From

        data class RecentlyViewed(
            val key: AnalyticsPage
        ) : From

        object MainPageFavourites : From

        object PetVaccinationEditing : From

        object TriggerCommunications : From

        data class MainPage(
            val key: BlocksData.BlockData
        ) : From
    }

    /**
     * Returns a list of the [GoodItem.State]s of [goodItemsList], all with the same maximum height.
     * Items of other types are not part of that list.
     * If there are no [GoodItem.State]s or no height could be measured, [goodItemsList] is returned unchanged.
     *
     * The measured height is cached per [from] and reused while the ids of the states stay the same.
     */
    fun getGoodItemStateListWithSameMaximumHeight(goodItemsList: List<RecyclerItem>, from: From): List<RecyclerItem> {
        val states = goodItemsList.filterIsInstance(GoodItem.State::class.java)
        if (states.isEmpty()) return goodItemsList

        // Ids keep list order, so the same goods in a new order count as a change and are measured
        // again.
        val newGoodIds = states.map(GoodItem.State::provideId)

        // The lock covers both the cache and the single shared view, so two callers never bind and
        // measure on it at once.
        val sameMaximumHeight = synchronized(this) {
            val previouslyCalculated = calculatedHeights[from]

            // the cached height is only valid for the same set of ids
            if (previouslyCalculated != null && previouslyCalculated.calculatedForGoodIds == newGoodIds) {
                previouslyCalculated.height
            } else {
                // A null result leaves any earlier cache entry for this key in place.
                GoodItemHeightUtils.getHighestHeight(
                    states = states,
                    view = goodItemView
                )
                    ?.also { newHeight ->
                        calculatedHeights[from] = CalculatedHeight(
                            height = newHeight,
                            calculatedForGoodIds = newGoodIds
                        )
                    }
            }
        } ?: return goodItemsList

        return states.map { goodItemState ->
            goodItemState.copy(
                height = sameMaximumHeight
            )
        }
    }
}
