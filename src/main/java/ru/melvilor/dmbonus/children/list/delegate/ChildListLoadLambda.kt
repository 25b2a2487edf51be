/*
 * Loads the children screen: it fetches the child list and the birthday data at the same time on
 * the IO dispatcher, then turns them into recycler items in the view model's state. First it shows
 * progress. A failure is reported, logged and turned into an error state with a reload action. On
 * success it records the child count and merges listing URLs into the birthdays. It then shows
 * either an empty state or, in order, birthday banners, child rows and an optional disclaimer,
 * plus the bottom buttons state. All output goes through the view model's requestState,
 * progressState, childrenState and nextChildIndex.
 */
package ru.melvilor.dmbonus.children.list.delegate

import android.text.Spannable
import com.melvilor.recycli.adapters.RecyclerItem
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.children.ui.childlist.ChildListItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_32_32
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.children.mapper.ChildBirthdayClickAction
import ru.melvilor.dmbonus.children.mapper.ChildCabinetStateMapper
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Implementing the suspend function type lets this object be passed wherever a `suspend
 * (CoroutineScope) -> Unit` block is expected.
 */
class ChildListLoadLambda(private val viewModel: ChildListViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * The received scope is ignored, so the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val requestState = viewModel.requestState
        // Progress is shown and the buttons state is cleared before any request, so stale buttons
        // are not visible during loading.
        requestState.value = RequestState.Progress()
        viewModel.progressState.value = null
        val exceptionHandler = viewModel.exceptionHandler

        // Children and birthdays are requested in parallel
        val result = runCatching {
            // Both async calls are children of this withContext scope: if either throws, the other
            // is cancelled and the exception leaves withContext, where runCatching captures it.
            withContext(Dispatchers.IO) {
                val children = async {
                    viewModel.childrenRepository.run {
                        // The flag picks the repository call; the other call may return null,
                        // which becomes an empty list and later leads to the empty state.
                        if (viewModel.birthdayBonusesEnabled) getChildrenNew() else getChildrenSuspend().orEmpty()
                    }
                }
                // The birthday request runs concurrently with the children request, and both are
                // awaited into one pair.
                val birthday = async { viewModel.birthdaySecondInteractor.getChildBirthday2() }
                children.await() to birthday.await()
            }
        }.onFailure { exception ->
            exceptionHandler.reportError(
                throwable = exception,
                methodRef = CallerFinder.findCaller(),
                isHandled = false,
                traceToFile = true,
            )
        }
        // This second failure handler runs after the reporting one on the same exception: it logs
        // it, shows an error whose reload button calls viewModel.loadData, and keeps the buttons
        // hidden.
        result.onFailure {
            AppLogger.logException(it)
            requestState.value = RequestState.Error(reloadClicked = { viewModel.loadData() })
            viewModel.progressState.value = null
        }
        result.onSuccess { (listOfChildren, birthdayData) ->
            viewModel.nextChildIndex = listOfChildren.size
            // The profile tab analytics event fires only when an analytics source was set.
            if (viewModel.analyticsSource != null) {
                viewModel.profileAnalytics.onProfileTabSelected(viewModel.nextChildIndex)
            }

            // Each birthday takes the listingUrl of the child whose id, converted to Int, equals
            // its childId. A matched child without bonusInfo sets it to null, and an unmatched
            // birthday is kept unchanged. If birthdayData is null, the result is null and no
            // banners are built.
            val listOfChildBirthday = birthdayData?.map { birthday ->
                listOfChildren.firstOrNull { it.id.toInt() == birthday.childId }?.let { child ->
                    birthday.copy(listingUrl = child.bonusInfo?.listingUrl)
                } ?: birthday
            }
            // With no children, the empty state is shown even if birthday data arrived, so no
            // banners appear.
            if (listOfChildren.isEmpty()) {
                // The empty case gets a single-column buttons state with the add-child action and
                // no back navigation.
                viewModel.progressState.value = viewModel.childItemStateFormatter.buildButtonsState(
                    singleColumn = true,
                    currentChild = viewModel.isChildProfileV2Enabled(),
                    onAddChildClick = viewModel::onButtonClicked,
                    navigateBackClick = null,
                )
                requestState.value = RequestState.Empty(
                    emptyText = viewModel.childItemStateFormatter.resManager.getString2(ZooR.string.cabinet_children_birthday_second_empty_message),
                    emptyTextAppearance = ZooR.style.Regular_100_Primary,
                    image = UikitR.drawable.ic_art_children,
                    button = RequestStateButton(
                        text = viewModel.childItemStateFormatter.resManager.getString2(ZooR.string.cabinet_children_empty_message_bottom_sheet),
                        onClick = viewModel::onClickTermsOfPromotions,
                    ),
                )
            } else {
                // This list collects every item shown, in display order: banners first, then child
                // rows, then the disclaimer.
                val extraBirthday = mutableListOf<RecyclerItem>()
                with(viewModel.childItemStateFormatter) {
                    // One handler, created with 0, is shared by the click actions of all banners.
                    val celebrationOrPermissionHandler = CelebrationOrPermissionHandler(0, viewModel)
                    // The banner's position is passed to the mapper as a string, e.g. the second
                    // birthday gets "1".
                    val banners = listOfChildBirthday.orEmpty().mapIndexed { index, childBirthday ->
                        childBirthdaySecondBannerMapper.fromChildBirthday(index.toString(),
                            childBirthday, onClick = ChildBirthdayClickAction(celebrationOrPermissionHandler, childBirthday))
                    }
                    extraBirthday.addAll(banners)
                }

                // The branches are checked in order, so the profile V2 layout wins over the
                // birthday bonuses layout when both apply.
                val childList: List<RecyclerItem> = when {
                    viewModel.isChildProfileV2Enabled() -> listOfChildren.mapIndexed { index, child ->
                        ChildListItem.State(
                            id = child.id,
                            name = viewModel.childItemStateFormatter.getChildAgeText(child),
                            image = ImageValue.Res(when (index) {
                                0 -> UikitR.drawable.ic_art_kid_flower
                                1 -> UikitR.drawable.ic_art_kid_apple
                                2 -> UikitR.drawable.ic_art_kid_bear
                                3 -> UikitR.drawable.ic_art_kid_cloud
                                4 -> UikitR.drawable.ic_art_kid_star
                                else -> UikitR.drawable.ic_other_cat_placeholder
                            }),
                            data = child,
                            birthInfo = buildSpannedString {
                                // A child without childrenList info gets an empty birth info text.
                                val childrenList = child.bonusInfo?.childrenList ?: return@buildSpannedString
                                val description = childrenList.description
                                if (description!= null) {
                                    // The state is upper-cased with toRuUpper before the
                                    // comparison, so "active" in any letter case gets the focus
                                    // color.
                                    val colorValue = if (child.bonusInfo?.state?.toRuUpper() == "ACTIVE") ColorToken.Focus.light2 else ColorToken.Base.normal
                                    val descriptionSS = SpannableString(description)
                                    val color = colorValue.getColor(viewModel.childItemStateFormatter.context)
                                    // The color span covers the whole description, from 0 to its
                                    // length.
                                    descriptionSS.setSpan(
                                        ForegroundColorSpan(color),
                                        0,
                                        description.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    )
                                    append(descriptionSS)
                                }
                            },
                            onClick = viewModel::onClickChildListItem,
                        )
                    }

                    // Birthday bonuses layout: the title shows the age text from the formatter,
                    // and the caption is omitted when no description exists.
                    viewModel.birthdayBonusesEnabled -> listOfChildren.map { child ->
                        CategoryItem.State(
                            id = child.id,
                            title = TextValueState(
                                value = viewModel.childItemStateFormatter.getChildAgeText(child),
                                style = TextStyleValue.Res(ZooR.style.Bold_100B_BaseDark),
                            ),
                            caption = child.bonusInfo?.childrenList?.description?.let {
                                TextValueState(
                                    value = it,
                                    style = TextStyleValue.Res(
                                        if (child.bonusInfo?.state?.toRuUpper() == "ACTIVE") ZooR.style.Regular_70_FocusLight2 else ZooR.style.Regular_70_BaseNormal,
                                    ),
                                )
                            },
                            image = ImageState(ImageValue.Res(UikitR.drawable.ic_prof_children), resizableState = RE_32_32),
                            trailingIcon = ImageValue.Res(UikitR.drawable.ic_24_arrow_short_right),
                            data = child,
                            onClick = viewModel::onClickCategoryItem,
                        )
                    }.toMutableList().also {
                        // The last row drops its divider; the emptiness check keeps last() from
                        // throwing.
                        if (it.isNotEmpty()) {
                            it[it.size - 1] = it.last().copy(hasDivider = false)
                        }
                    }

                    else -> listOfChildren.map { child ->
                        CategoryItem.State(
                            id = child.id,
                            title = TextValueState(
                                value = child.name, style = TextStyleValue.Res(ZooR.style.Bold_100B_BaseDark)
                            ),
                            caption = TextValueState(
                                value = viewModel.childItemStateFormatter.birthdayMapper.parseIsoDate(child.birthday)?.let { date ->
                                    val curr = Calendar.getInstance(LocaleUtils.getRussianLocale())
                                        .apply { time = date }
                                    // The current date is read in the same Russian-locale calendar
                                    // as the birth date, so their fields compare consistently.
                                    val now = Calendar.getInstance(LocaleUtils.getRussianLocale())
                                        .apply { time = Date() }
                                    // Full years are the year difference, minus one if this year's
                                    // birthday hasn't come yet. Example: birth month index 8 day
                                    // 15, today month index 2 day 10, year difference 4; the month
                                    // is later, so the age is 3.
                                    var diff = now.get(Calendar.YEAR) - curr.get(Calendar.YEAR)
                                    if (curr.get(Calendar.MONTH) > now.get(Calendar.MONTH) ||
                                        curr.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                                        curr.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)
                                    ) {
                                        diff--
                                    }
                                    // Under one full year, which includes a birth date in the
                                    // future, the caption switches to months since the birth date.
                                    // Zero months uses its own string, and an unparsable birth
                                    // date leaves the caption empty.
                                    if (diff > 0) {
                                        viewModel.childItemStateFormatter.resManager.getQuantityString2(ZooR.plurals.child_years, diff, diff.toString())
                                    } else {
                                        val month = ChildCabinetStateMapper.monthsSince(date)
                                        when {
                                            month == 0 -> viewModel.childItemStateFormatter.resManager.getString2(ZooR.string.child_months_zero)
                                            else -> viewModel.childItemStateFormatter.resManager.getQuantityString2(ZooR.plurals.child_months, month, month.toString())
                                        }
                                    }
                                } ?: ""
                            ),
                            image = ImageState(ImageValue.Res(UikitR.drawable.ic_prof_children), resizableState = RE_32_32),
                            data = child,
                            onClick = viewModel::onClickCategoryItem,
                        )
                    }.toMutableList().also {
                        // As in the bonuses layout, the divider is removed from the final row
                        // only.
                        if (it.isNotEmpty()) {
                            it[it.size - 1] = it.last().copy(hasDivider = false)
                        }
                    }
                }

                // Child rows go after the banners in the shared list.
                extraBirthday.addAll(childList)

                // At five or more children a disclaimer item is appended; the add-child action is
                // withheld at the same threshold below.
                if (viewModel.nextChildIndex >= 5) {
                    val disclaimerText = NotificationItem.State(
                        id = "notification_child_list_id",
                        size = NotificationItem.Size.Medium,
                        title = viewModel.childItemStateFormatter.resManager.getString2(ZooR.string.cabinet_children_count_disclaimer).let { text ->
                            TextValueState(
                                value = text,
                                style = TextStyleToken.Regular.f100 + (
                                        if (viewModel.isChildProfileV2Enabled()) ColorToken.Base.light4 else ColorToken.Text.primary
                                        ),
                            )
                        },
                        fill = if (viewModel.isChildProfileV2Enabled()) {
                            // The V2 layout uses the dark fill and light text, and the older
                            // layout uses the light fill with primary text.
                            NotificationItem.Fill.BaseDark
                        } else {
                            NotificationItem.Fill.BaseLight
                        },
                        leadingIcon = ImageValue.Res(UikitR.drawable.ic_other_info),
                        margins = if (viewModel.isChildProfileV2Enabled()) DpRectPresets.presetRect100 else DpRectPresets.presetRect013,
                    )
                    extraBirthday.add(disclaimerText)
                }

                // The non-empty case uses multi-column buttons with back navigation. Adding a
                // child stays available only while there are fewer than five children.
                viewModel.progressState.value = viewModel.childItemStateFormatter.buildButtonsState(
                    singleColumn = false,
                    currentChild = viewModel.isChildProfileV2Enabled(),
                    onAddChildClick = if (viewModel.nextChildIndex < 5) viewModel::onButtonClicked else null,
                    navigateBackClick = NavigateBackClick(viewModel),
                )
                // The list is published before requestState becomes Idle, so the content is
                // already set when the idle state is applied.
                viewModel.childrenState.value = extraBirthday
                requestState.value = RequestState.Idle
            }
        }
    }
}
