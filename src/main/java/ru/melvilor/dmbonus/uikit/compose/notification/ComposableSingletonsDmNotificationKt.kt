/*
 * Holds one composable lambda that stacks four DmNotification calls in a Column padded 8.dp
 * horizontally, each showing one more optional argument: a caption, then link text, then a loading
 * state. A Spacer with 4.dp vertical padding above and below has no content, so it is 8.dp tall,
 * and each one separates two neighboring notifications.
 */
package ru.melvilor.dmbonus.uikit.compose.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults

internal object ComposableSingletonsDmNotificationKt {

    // Sample column of notifications: plain, with caption, with link and with a loading indicator.
    internal val lambda1: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(horizontal = 8.dp)) {
            // Only modifier, fill, size and title are passed by position, and later calls add the
            // other arguments by name, so any argument left out here takes DmNotification's
            // default.
            DmNotification(
                Modifier,
                DmNotificationDefaults.Fill.BaseDark,
                DmNotificationDefaults.Size.Small,
                "Title",
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            DmNotification(
                Modifier,
                DmNotificationDefaults.Fill.BaseDark,
                DmNotificationDefaults.Size.Small,
                "Title",
                caption = "Caption",
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            // Fill changes from BaseDark to Nice in the same call that adds linkText, so this
            // sample differs from the previous one in two ways.
            DmNotification(
                Modifier,
                DmNotificationDefaults.Fill.Nice,
                DmNotificationDefaults.Size.Small,
                "Title",
                caption = "Caption",
                linkText = "Link",
            )
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            // The arguments repeat the previous call, plus a loadingState built from the
            // loading-indicator defaults with Small size and Primary fill.
            DmNotification(
                Modifier,
                DmNotificationDefaults.Fill.Nice,
                DmNotificationDefaults.Size.Small,
                "Title",
                caption = "Caption",
                linkText = "Link",
                loadingState = DmLoadingIndicatorDefaults.State(
                    DmLoadingIndicatorDefaults.Size.Small,
                    DmLoadingIndicatorDefaults.Fill.Primary,
                ),
            )
        }
    }
}
