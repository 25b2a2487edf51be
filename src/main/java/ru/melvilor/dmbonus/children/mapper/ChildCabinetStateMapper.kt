/*
 * Builds display data for a child cabinet screen: a name-and-age caption and the state of the
 * button container. getChildAgeText parses the ISO birthday. It shows whole years when the age is
 * above zero and falls back to months from monthsSince otherwise. buildButtonsState turns two
 * optional click callbacks into a single-button state, a double-button state, or null. The banner
 * mapper and context are held as properties but are not used by the methods shown.
 */
package ru.melvilor.dmbonus.children.mapper

import android.content.Context
import androidx.compose.ui.unit.DpRect
import java.util.Calendar
import java.util.Date
import ru.melvilor.dmbonus.children.list.delegate.NavigateBackClick
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayDateFormatter
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.ChildBirthdaySecondBannerMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ChildCabinetStateMapper(
    val birthdayMapper: BirthdayDateFormatter,
    val resManager: ResourceProvider,
    val childBirthdaySecondBannerMapper: ChildBirthdaySecondBannerMapper,
    val context: Context
) {

    fun getChildAgeText(model: ChildModel): String {
        // If parseIsoDate returns null, let is skipped and orEmpty returns an empty string. The
        // age is computed from the raw birthday string, and a null result becomes 0.
        return birthdayMapper.parseIsoDate(model.birthday)?.let { birthdayDate ->
            val age = DateUtils2.calculateAge(model.birthday).orZeroInt()
            val months = monthsSince(birthdayDate)
            resManager.getFormattedString(
                R.string.birthday_second_child_name_with_age_title,
                model.name,
                if (age > 0) {
                    // Years win whenever age is at least 1. For example, 2 gives the plural years
                    // pattern with 2 as both quantity and format argument.
                    resManager.getQuantityString(R.plurals.birthday_second_child_age_pattern, age, age)
                } else {
                    // For a child under one year, 0 months uses a dedicated string. Otherwise the
                    // months plural is used with the count passed as a string, for example 5
                    // months.
                    if (months == 0) {
                        resManager.getString(R.string.child_months_zero)
                    } else {
                        resManager.getQuantityString(R.plurals.child_months, months, months.toString())
                    }
                }
            )
        }.orEmpty()
    }

    /**
     * A button is built only for each non-null callback. singleColumn affects only the background,
     * and currentChild affects both the background and the double-container padding.
     */
    internal fun buildButtonsState(
        singleColumn: Boolean,
        currentChild: Boolean,
        onAddChildClick: ((ButtonItem.State) -> Unit)?,
        navigateBackClick: NavigateBackClick?
    ): MainButtonContainer.State? {
        val addButtonState = onAddChildClick?.let {
            ButtonItem.State(
                id = "add_child_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cabinet_add_child_button_title),
                onClick = onAddChildClick,
                width = ViewDimension.MatchParent,
            )
        }

        val textButtonState = navigateBackClick?.let {
            ButtonItem.State(
                id = "text_bonus_button",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY_NONE,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cabinet_children_birthday_second_empty_message_new),
                textStyle = R.style.Bold_100B_Primary,
                onClick = navigateBackClick,
                width = ViewDimension.MatchParent
            )
        }

        // Only a current child in a multi-column layout gets the secondary surface. For example,
        // currentChild true with singleColumn false gives secondary, and any other combination
        // gives no background.
        val backgroundColor = if(currentChild && !singleColumn) ColorToken.Surface.secondary else null
        // These insets are passed only to the Double state; neither Single state below sets
        // containerPadding.
        val buttonContainerInsets: DpRect =
            if (currentChild) DpRectPresets.currentChildButtonInsets else DpRectPresets.defaultButtonInsets


        // With both callbacks, the add button goes first and the text button second, stacked
        // vertically. With neither callback, the result is null.
        return if (addButtonState != null && textButtonState != null) {
            MainButtonContainer.State.Double(
                backgroundColor = backgroundColor,
                containerPadding = buttonContainerInsets,
                orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                firstButton = addButtonState,
                secondButton = textButtonState
            )
        } else if (addButtonState != null) {
            MainButtonContainer.State.Single(
                backgroundColor = backgroundColor,
                button = addButtonState
            )
        } else if (textButtonState != null) {
            MainButtonContainer.State.Single(
                backgroundColor = backgroundColor,
                button = textButtonState
            )
        } else {
            null
        }
    }

    companion object {

        /**
         * Counts whole calendar months from date to now using the default time zone. For example,
         * from 20 March to 10 May of the same year the raw difference is 4 minus 2, which is 2.
         * Because day 20 is later than day 10, the result is 1.
         */
        @JvmStatic
        fun monthsSince(date: Date): Int {
            val cal = Calendar.getInstance(LocaleUtils.getRussianLocale()).apply {
                time = date
            }
            val now = Calendar.getInstance(LocaleUtils.getRussianLocale()).apply {
                time = Date()
            }
            val months =
                now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - cal.get(Calendar.YEAR) * 12 - cal.get(Calendar.MONTH)

            // One is subtracted when the current day of the month has not yet reached the start
            // day, because that month is not complete.
            return if (cal.get(Calendar.DAY_OF_MONTH) > now.get(Calendar.DAY_OF_MONTH)) (months - 1) else months
        }
    }
}
