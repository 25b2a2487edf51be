/*
 * Republishes each survey-order state from LiveData as the scoring block's UI result and attaches
 * visibility tracking at position 1. A null state yields an empty item list that still carries
 * SUCCESS status.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class SurveyOrderObserver(
    private val owner: ScoringBlockDelegate
): Observer<SurveyOrderItem.State?> {

    override fun onChanged(state: SurveyOrderItem.State?) {
        // The cast throws ClassCastException if owner.scoring is not a Scoring block. It runs
        // before any null check, so it applies even when the state is null.
        val scoring = owner.scoring as BlocksData.BlockData.Scoring
        val analytics = Analytics.MainPageAnalytics.create(
            state?.name ?: "",
            1,
            owner.screen,
            scoring
        )
        // The analytics use an empty name when the state is null, but they are only attached to
        // the copied state when one exists.
        owner.uiState.value = MainPageResult(
            items = listOfNotNull(
                state?.copy(
                    trackableState = ViewState.TrackableState(
                        ViewsAnalyticsData(
                            state.name,
                            position = 1,
                            mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analytics)
                        )
                    )
                )
            ),
            status = LoadState2.SUCCESS
        )
    }
}
