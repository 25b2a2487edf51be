/*
 * Builds notification item states for bonus card warnings. createState turns the optional plain
 * and bold strings into top and bottom text, picks a fill from the optional color, and wraps the
 * callback in NullableClickAction. createWarningState is a preset of createState with a fixed id,
 * tag and grey6 fill, leaving no image.
 */
package ru.melvilor.dmbonus.bonus.presentation.mapper

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class BonusWarningNotificationMapper(
    private val resManager: ResourceProvider
) {
    fun createState(
        id: String,
        text: String?,
        boldText: String? = null,
        tag: String? = null,
        image: ImageValue.Res? = null,
        fillColor: ColorValue.Res? = null,
        onClick: (() -> Unit)?
    ): NotificationItem.State {
        // A null text gives a null topText, and a null boldText below gives a null bottomText, so
        // either line can be left out on its own.
        val textValueState = text?.let {
            TextValueState(
                text = it,
                style = TextStyleValue.Res(R.style.Regular_70_BaseLight4)
            )
        }

        val boldTextValueState = boldText?.let {
            // Only the bold line is marked spannable; the top line keeps the regular style and is
            // not.
            TextValueState(
                text = it,
                style = TextStyleValue.Res(R.style.Bold_70B_BaseLight4),
                is_spannable = true
            )
        }

        // Falls back to the default fill when no color is given or it has no light variant
        val fill: NotificationItem.Fill = if (fillColor != null) {
            NotificationItem.Fill.BaseLight.from(fillColor) ?: NotificationItem.Fill.Default
        } else {
            NotificationItem.Fill.Default
        }

        return NotificationItem.State(
            id = id,
            size = NotificationItem.Size.Medium,
            topText = textValueState,
            bottomText = boldTextValueState,
            fill = fill,
            image = image,
            withFramework = true,
            click_action = NullableClickAction(onClick),
            tag = tag,
            padding = DpRectPresets.notificationPadding,
            innerPadding = DpRectPresets.notificationInnerPadding
        )
    }

    /**
     * grey6 goes through BaseLight.from like any other color, so the Default fill is used if it
     * has no light variant.
     */
    fun createWarningState(text: String?, boldText: String?, onClick: (() -> Unit)?) = createState(
        id = "bonus_card_warning_notification_item_view",
        text = text,
        boldText = boldText,
        tag = "bonus_card_family_warning_notification_tag",
        fillColor = ColorValue.Res(R.color.grey6),
        onClick = onClick
    )
}
