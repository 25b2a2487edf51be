/*
 * Builds the display state for one medium-sized notification from a title, an optional expiry date
 * and visual options. The subtitle is a resource format string filled with the standalone month
 * name of the expiry date. A single caller-supplied callback is wrapped in both click handler
 * adapters, so it runs on either click.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper

import androidx.compose.ui.unit.DpRect
import java.util.Date
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class AllowedCategoriesNotificationFactory(
    internal val resManager: ResourceProvider
) {

    /**
     * The rect argument sets only the inner paddings; the outer margins are always presetRect001,
     * whatever is passed.
     */
    fun create(
        expiredAt: Date?,
        title: String,
        fill: NotificationItem.Fill,
        image: ImageValue.Res? = null,
        secondaryImage: ImageValue.Res? = null,
        showBorder: Boolean = false,
        rect: DpRect = DpRectPresets.presetRect001,
        onClick: () -> Unit
    ): NotificationItem.State {
        val titleValueState = TextValueState(
            value = title
        )
        // With a null expiry date the month argument is an empty string, but the format call still
        // runs, so a subtitle is always produced.
        val monthName = if (expiredAt != null) {
            DateUtils2.standaloneMonthNameFormat.format(expiredAt)
        } else ""
        val subtitle = resManager.getFormattedString(R.string.allowed_favorites_categories_notification_subtitle_format, monthName)
        val subtitleValueState = TextValueState(
            value = subtitle
        )
        // The link click runs the same onClick callback as tapping the view, and every notification
        // built here shares one fixed id.
        return NotificationItem.State(
            id = "allowed_favorites_categories_notification_view",
            size = NotificationItem.Size.Medium,
            title = titleValueState,
            caption = subtitleValueState,
            fill = fill,
            leadingIcon = image,
            trailingIcon = secondaryImage,
            hasStroke = showBorder,
            paddings = rect,
            margins = DpRectPresets.presetRect001,
            onViewClick = NotificationClickHandler(onClick),
            onClickableClick = NotificationDismissHandler(onClick)
        )
    }
}
