/*
 * Holds two function objects that take untyped arguments and cast them first, so a wrong argument
 * type throws ClassCastException. TooltipDemoLambda adds the position, large text and title style
 * controls to a lazy list. After each change it launches an effect that receives tooltipState in
 * the given coroutine scope. UiDemoPollLambda decides whether a poll can be shown. It checks the
 * placement, then the show counters read from preferences through the use case's repository, then
 * the category, brand and product filters, and returns the result as a boxed Boolean.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.tooltip.DmTooltipDefaults
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.domain.usecase.FeedbackGeneralSettingsUseCase

/** Settings items of the tooltip demo: position, large text and title style. */
class TooltipDemoLambda(
    private val positionState: MutableState<DmTooltipDefaults.TooltipPosition>,
    private val largeTextState: MutableState<Boolean>,
    private val titleStyleState: MutableState<Pair<String, Any?>>,
    private val styleOptions: ArrayList<Pair<String, Any?>>,
    private val tooltipState: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
) : (Any?) -> Unit {

    /**
     * Each control launches its own effect on change, so one coroutine starts per user action.
     */
    override fun invoke(lazyListScope: Any?) {
        val scope = lazyListScope as LazyListScope
        // Each listener shows the tooltip again through its own effect.
        scope.radioGroupForEnum(
            positionState,
            DmTooltipDefaults.TooltipPosition.entries,
            onActionComplete = { coroutineScope.launch(block = PreviewEffectOne(tooltipState)) },
        )
        // The trailing lambda runs after the switch value changes and launches the second effect.
        scope.switchItem(largeTextState, "withLargeText") { coroutineScope.launch(block = PreviewEffectTwo(tooltipState)) }
        scope.radioGroupForPair(
            titleStyleState,
            styleOptions,
            "titleStyle",
        ) { coroutineScope.launch(block = PreviewEffectThree(tooltipState)) }
    }
}

/**
 * Poll-visibility predicate: the poll must match the placement, stay under the per-poll and total
 * show limits, and its category, brand and product filters must accept the given ids.
 */
class UiDemoPollLambda(
    private val placement: UserFeedbackPollPlacement,
    private val useCase: FeedbackGeneralSettingsUseCase,
    private val settings: UserFeedbackGeneralSettingsModel,
    private val categoryId: String?,
    private val brandId: String?,
    private val productId: String?,
) : (Any?) -> Any? {

    /**
     * Checks run in order (placement, counters, filters), and a failure at any step leaves canShow
     * false.
     */
    override fun invoke(pollModel: Any?): Any {
        val poll = pollModel as UserFeedbackPollModel
        var canShow = false
        if (poll.showCondition.placement == placement) {
            val pollId = poll.pollId
            val preferences: AppPreferences = useCase.repository.preferences
            // The per-poll count uses a key built from the poll id and defaults to 0. For example,
            // with showPollTimesPerUser = 2, counts 0 and 1 pass and 2 fails. The number of recent
            // poll ids must likewise be strictly below maxPollsPerUserInDay.
            if (preferences.sharedPreferences.getInt("USER_FEEDBACK_POLL_SHOWN_TIMES_$pollId", 0) < settings.showPollTimesPerUser &&
                preferences.getRecentFeedbackPollIds().size < settings.maxPollsPerUserInDay
            ) {
                val conditions = poll.showCondition
                // Null filter lists become empty lists, and an empty list accepts any id.
                val categoryIds = conditions.categoryIds ?: emptyList()
                val brandIds = conditions.brandIds ?: emptyList()
                val productIds = conditions.productIds ?: emptyList()
                // An empty filter list accepts any id; a missing id never passes.
                if (categoryId?.let { categoryIds.isEmpty() || categoryIds.contains(it) } != false &&
                    brandId?.let { brandIds.isEmpty() || brandIds.contains(it) } != false &&
                    productId?.let { productIds.isEmpty() || productIds.contains(it) } != false
                ) {
                    // A null id makes its let return null, and null != false is true, so that
                    // filter passes. With categoryIds = ["10"], id "11" fails because the list is
                    // neither empty nor contains it, while id "10" passes.
                    canShow = true
                }
            }
        }
        // Declared as Any, so the Boolean is returned boxed.
        return canShow
    }
}
