/*
 * Turns an announcement message into a medium-size notification state with a light fill and an
 * attention icon. The text style is formed by adding the primary text colour token to the regular
 * 100 style token through the imported plus operator.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus

object CardAnnounceMapper {

    /**
     * Unlike the text mappers alongside it, this one takes the id as a parameter, so each
     * announcement can carry its own identifier.
     */
    fun announceNotification(id: String, value: String, padding: DpRect): NotificationItem.State {
        return NotificationItem.State(
            id = id,
            text = TextValueState(
                text = value,
                style = TextStyleToken.Regular.f100 + ColorToken.Text.primary
            ),
            fill = NotificationItem.Fill.BaseLight,
            size = NotificationItem.Size.Medium,
            icon = ImageValue.Res(R.drawable.ic_other_attention),
            padding = padding
        )
    }

}
