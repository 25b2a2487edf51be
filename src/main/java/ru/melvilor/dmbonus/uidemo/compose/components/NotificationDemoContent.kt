package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.NoOpLambdaW
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uidemo.compose.switchItemDefault
import ru.melvilor.dmbonus.uikit.compose.notification.DmNotificationDefaults

/**
 * Demo controls for the notification: two enum groups and ten boolean switches, all backed by
 * caller-owned MutableState.
 */
@Suppress("FunctionNaming", "ParameterNaming")
class NotificationDemoContent(
    val size: MutableState<DmNotificationDefaults.Size>,
    val fill: MutableState<DmNotificationDefaults.Fill>,
    val caption: MutableState<Boolean>,
    val link: MutableState<Boolean>,
    val leadingIcon: MutableState<Boolean>,
    val trailingIcon: MutableState<Boolean>,
    val loadingIndicator: MutableState<Boolean>,
    val progressCircle: MutableState<Boolean>,
    val toggle: MutableState<Boolean>,
    val isLinked: MutableState<Boolean>,
    val hasArrow: MutableState<Boolean>,
    val hasStroke: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    @Suppress("LongMethod")
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Size comes before fill here, the reverse of most other demo contents.
            radioGroupForEnum(size, DmNotificationDefaults.Size.entries)
            radioGroupForEnum(fill, DmNotificationDefaults.Fill.entries)
            // Caption is the only switch built with switchItemDefault; the remaining nine pass
            // NoOpLambdaW as onChecked.
            switchItemDefault(
                title = "caption",
                state = caption
            )
            switchItem(
                title = "link",
                state = link,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "leadingIcon",
                state = leadingIcon,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "trailingIcon",
                state = trailingIcon,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "loadingIndicator",
                state = loadingIndicator,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "progressCircle",
                state = progressCircle,
                onChecked = NoOpLambdaW()
            )
            // This row is titled "switch" while its backing property is toggle, so searching for
            // one name will not find the other.
            switchItem(
                title = "switch",
                state = toggle,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "isLinked",
                state = isLinked,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "hasArrow",
                state = hasArrow,
                onChecked = NoOpLambdaW()
            )
            switchItem(
                title = "hasStroke",
                state = hasStroke,
                onChecked = NoOpLambdaW()
            )
        }
    }

}
