/*
 * Builds the notification state for payment rows on the product page. Each one is small,
 * brand-light and cannot be closed, and it uses fixed text styles and the margin and padding
 * presets.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class PaymentNotificationMapper {

    /**
     * Only the id, the texts, the icon and the tap action change between calls. A null
     * onClickAction is passed on to the state as null.
     */
    fun buildNotificationState(
        id: String,
        title: String,
        subtitle: String?,
        iconImage: ImageValue.Res,
        onClickAction: ((NotificationItem.State) -> Unit)?,
    ) = NotificationItem.State(
        id = id,
        title = TextValueState(
            text = title,
            style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
        ),
        subTitle = subtitle?.let {
            // A null subtitle leaves subTitle null instead of giving an empty text state. When
            // there is a subtitle, it uses a different style from the title.
            TextValueState(
                text = it,
                style = TextStyleValue.Res(R.style.Regular_100_BaseNormal)
            )
        },
        size = NotificationItem.Size.Small,
        fill = NotificationItem.Fill.BrandLight,
        iconImage = iconImage,
        isClosable = false,
        margin = DpRectPresets.presetRect001,
        onClickAction = onClickAction,
        padding = DpRectPresets.presetRect068
    )
}
