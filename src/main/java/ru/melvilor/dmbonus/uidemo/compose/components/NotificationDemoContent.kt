/*
 * Builds the control list for a notification demo. Invoking the instance with a LazyListScope
 * feeds two enum states and ten Boolean states, all caller-owned, to helper calls in a fixed
 * order. Nothing here reads or changes the states itself, so the demo that created them decides
 * what each flag affects.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.notification.DmNotificationDefaults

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
        // With the scope as receiver, the helpers run in the written order: size before fill, then
        // the ten switches.
        with(scope) {
            radioGroupForEnum(size, DmNotificationDefaults.Size.entries)
            radioGroupForEnum(fill, DmNotificationDefaults.Fill.entries)
            // This first switch leaves onActionComplete at the helper's default, while every later
            // switch passes an empty lambda.
            switchItem(
                title = "caption",
                value = caption
            )
            switchItem(
                title = "link",
                value = link,
                onActionComplete = {}
            )
            switchItem(
                title = "leadingIcon",
                value = leadingIcon,
                onActionComplete = {}
            )
            switchItem(
                title = "trailingIcon",
                value = trailingIcon,
                onActionComplete = {}
            )
            switchItem(
                title = "loadingIndicator",
                value = loadingIndicator,
                onActionComplete = {}
            )
            switchItem(
                title = "progressCircle",
                value = progressCircle,
                onActionComplete = {}
            )
            // Title text and field name differ here: the label reads "switch" but the value bound
            // is toggle.
            switchItem(
                title = "switch",
                value = toggle,
                onActionComplete = {}
            )
            switchItem(
                title = "isLinked",
                value = isLinked,
                onActionComplete = {}
            )
            switchItem(
                title = "hasArrow",
                value = hasArrow,
                onActionComplete = {}
            )
            switchItem(
                title = "hasStroke",
                value = hasStroke,
                onActionComplete = {}
            )
        }
    }

}
