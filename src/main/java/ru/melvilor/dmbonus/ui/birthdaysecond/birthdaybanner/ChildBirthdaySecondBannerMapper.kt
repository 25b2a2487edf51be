/*
 * Builds UI state for the second-birthday feature from domain models. fromChildBirthday produces a
 * banner whose text depends on whether the child's date is still in the future. It also attaches
 * view-tracking data, filled only when main-page block info is supplied. fromChildModelToChildPage
 * turns a child's bonus info into a notification row, picking the icon and link text from its
 * state string. Both methods read text through the injected ResourceProvider and keep no state
 * between calls, so they can be called in any order.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildBonusInfoModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class ChildBirthdaySecondBannerMapper(private val resManager: ResourceProvider) {

    /**
     * Every parameter after child is optional. A caller that passes no block data, screen or
     * callbacks gets a banner whose click does nothing and whose main-page analytics fields are
     * all null.
     */
    fun fromChildBirthday(
        id: String,
        child: ChildBirthdayModel,
        blockData: BlocksData.BlockData.BirthdayBanner? = null,
        mainPageScreen: MainPageScreens? = null,
        onClick: ((ChildBirthdayModel) -> Unit)? = null,
        onMainPageClick: ((ChildBirthdayModel) -> Unit)? = null,
        padding: DpRect = DpRectPresets.defaultPadding,
    ): BirthdayBannerItem.State {
        // The analytics factory exists only when both blockData and mainPageScreen are given; if
        // either is null, every mainPageFactory?. access below yields null. The literal 1 passed
        // here matches position = 1 in the tracking data.
        val mainPageFactory = if (blockData != null && mainPageScreen != null) {
            Analytics.MainPageAnalytics.create(
                child.childId.toString(),
                1,
                mainPageScreen,
                blockData
            )
        } else {
            null
        }
        // A future date selects the "has not yet" wording: a gendered title, with the subtitle
        // passed as a resource id. Any other date selects the "today and after" wording, with the
        // subtitle passed as an already resolved string.
        return if (DateUtils2.isFutureDate(child.date)) {
            BirthdayBannerItem.State(
                id = id,
                icon = R.drawable.ic_birthday_banner_cake,
                title = String.format(
                    resManager.getString(
                        if (child.gender == Gender.MALE) {
                            ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_has_not_yet_male
                        } else {
                            ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_has_not_yet_female
                        }
                    ),
                    child.name
                ),
                subtitleRes = ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_subtitle_has_not_yet,
                onClick = {
                    onClick?.invoke(child)
                    onMainPageClick?.invoke(child)
                },
                padding = padding,
                trackableState = ViewState.TrackableState(
                    optionalData = ViewsAnalyticsData(
                        id = id,
                        position = 1,
                        mainPageAnalytics = ViewsAnalyticsData.MainPageAnalytics(
                            mainPageBlockId = mainPageFactory?.blockId?.toInt(),
                            mainPageBlockOrder = mainPageFactory?.blockOrder,
                            mainPageBlockName = mainPageFactory?.blockName,
                            mainPageBlockLayout = mainPageFactory?.blockLayout,
                            mainPageBlockType = mainPageFactory?.blockType,
                            selectedCategory = mainPageFactory?.selectedCategory,
                            mainPageTitle = mainPageFactory?.contentTitle,
                            elementName = mainPageFactory?.elementName
                        )
                    )
                )
            )
        } else {
            // Same icon, padding and tracking data as the future-date branch; only the title and
            // subtitle differ.
            BirthdayBannerItem.State(
                id = id,
                icon = R.drawable.ic_birthday_banner_cake,
                title = String.format(
                    resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_today_and_after),
                    child.name
                ),
                subtitle = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_subtitle_today_and_after).replaceSpacesWithNbsp(),
                onClick = {
                    onClick?.invoke(child)
                    onMainPageClick?.invoke(child)
                },
                padding = padding,
                trackableState = ViewState.TrackableState(
                    optionalData = ViewsAnalyticsData(
                        id = id,
                        position = 1,
                        mainPageAnalytics = ViewsAnalyticsData.MainPageAnalytics(
                            mainPageBlockId = mainPageFactory?.blockId?.toInt(),
                            mainPageBlockOrder = mainPageFactory?.blockOrder,
                            mainPageBlockName = mainPageFactory?.blockName,
                            mainPageBlockLayout = mainPageFactory?.blockLayout,
                            mainPageBlockType = mainPageFactory?.blockType,
                            selectedCategory = mainPageFactory?.selectedCategory,
                            mainPageTitle = mainPageFactory?.contentTitle,
                            elementName = mainPageFactory?.elementName
                        )
                    )
                )
            )
        }
    }

    /**
     * The id is the child id with a fixed suffix, so child "42" yields "42NotificationItem". A
     * null childPage gives an empty title and caption rather than failing.
     */
    fun fromChildModelToChildPage(childId: String, bonusInfo: ChildBonusInfoModel, onClick: (NotificationItem.State) -> Unit): NotificationItem.State {
        val childPage = bonusInfo.childPage
        return NotificationItem.State(
            id = "${childId}NotificationItem",
            title = TextValueState(childPage?.title.orEmpty(), TextStyleToken.Bold.f100.plus(ColorToken.Text.primary)),
            caption = TextValueState(childPage?.description.orEmpty()),
            link = TextValueState(if (bonusInfo.state != "INCOMPLETE_PROFILE") resManager.getString(R.string.birthday_second_rule) else resManager.getString(R.string.birthday_second_fill_profile)),
            leadingIcon = ImageValue.Res(
                when (bonusInfo.state) {
                    "NEEDS_PURCHASE" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bonus_card
                    "TOO_OLD" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info
                    "OK" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_cake
                    "LIMIT" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_cake
                    "INCOMPLETE_PROFILE" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bonus_card
                    "ACTIVE" -> ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_cake
                    else -> ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_cake
                }
            ),
            size = NotificationItem.Size.Medium,
            fill = NotificationItem.Fill.BaseLight,
            onViewClick = onClick,
            paddings = DpRectPresets.defaultPadding
        )
    }
}
