/*
 * Fills poll start info for a category screen. The placement depends on whether the filter is
 * clear, and the category id and web link are copied over.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

internal class UpdateStartPollInfo(private val filter: GoodsFilter, private val category: Category?, ) : Function1<StartPollInfo, Unit> {
    override fun invoke(startPollInfo: StartPollInfo) {
        // A clear filter gives VIEW_CATEGORY, and any active filter gives VIEW_FILTERED_CATEGORY.
        // A null category leaves both the id and the link null.
        startPollInfo.pollPlacement = if (filter.isClearFilter()) {
            UserFeedbackPollPlacement.VIEW_CATEGORY
        } else {
            UserFeedbackPollPlacement.VIEW_FILTERED_CATEGORY
        }
        // id для опроса
        startPollInfo.categoryId = category?.id
        // ссылка для опроса
        startPollInfo.actionUrl = category?.webUrl
    }
}
