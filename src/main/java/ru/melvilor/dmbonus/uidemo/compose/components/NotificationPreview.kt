/*
 * Renders a DmNotification next to a column of labelled checkboxes, so each optional part of the
 * notification can be switched on and off in a live preview. Every flag lives in a remembered
 * MutableState declared at the top of the function. The component lambda reads those states to
 * build the notification's arguments, and the controls lambda destructures the same states into
 * checkbox values and setters. Ticking a box writes its state, and Compose recomposes whatever
 * read it, rebuilding the notification with that part added or dropped. Clicks on the notification
 * only raise short toasts.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.notification.DmNotification
import ru.melvilor.dmbonus.uikit.compose.notification.DmNotificationDefaults
import ru.melvilor.dmbonus.uikit.compose.progresscircle.DmProgressCircleDefaults
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitchDefaults

/**
 * Annotated for the tooling preview and also callable as an ordinary composable; it takes no
 * parameters, so all of its configuration comes from the internal state below.
 */
@Composable @Preview
fun NotificationPreview() {
    // Read once per composition and used as the remember key for both toast callbacks, so those
    // lambdas are rebuilt only when the context changes.
    val context = LocalContext.current

    // Size and fill are held in state like the flags, but no control in this file writes them, so
    // the notification keeps Small size and no fill.
    val size = remember {
        mutableStateOf(DmNotificationDefaults.Size.Small)
    }
    val fill = remember {
        mutableStateOf(DmNotificationDefaults.Fill.None)
    }
    val hasStroke = remember {
        mutableStateOf(false)
    }
    val hasArrow = remember {
        mutableStateOf(false)
    }
    val hasLink = remember {
        mutableStateOf(false)
    }
    // Each flag starts false, so the first frame shows the notification with only its title;
    // remember keeps the values across recompositions, while a fresh composition starts from false
    // again.
    val hasLoading = remember {
        mutableStateOf(false)
    }
    val hasToggle = remember {
        mutableStateOf(false)
    }
    val hasChildren = remember {
        mutableStateOf(false)
    }
    val hasBought = remember {
        mutableStateOf(false)
    }
    val hasProgress = remember {
        mutableStateOf(false)
    }
    // This flag has no optional slot behind it and is passed straight through as hasAction.
    val isLinked = remember {
        mutableStateOf(false)
    }
    val hasCaption = remember {
        mutableStateOf(false)
    }

    // Both state objects are built on every recomposition and reach the notification only through
    // takeIf, which yields the object while its flag is true and null otherwise; with Loading
    // unticked, for example, loadingState is null.
    val loading = DmLoadingIndicatorDefaults.State(size = DmLoadingIndicatorDefaults.Size.Small, fill = DmLoadingIndicatorDefaults.Fill.Primary)
    // Progress is fixed at 75 with the box icon; the Progress control only decides whether this
    // object or null is passed.
    val progress = DmProgressCircleDefaults.State(value = 75, icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box))

    // Optional slots follow two patterns: state objects and icons go through takeIf, while caption
    // and link text use if/else to pass a string or null; stroke, arrow and linked pass their
    // Boolean as is. The switch is always created selected with an empty onClick, so tapping it in
    // the preview changes nothing. In controls, destructuring a MutableState gives its current
    // value and a setter whose (Boolean) -> Unit shape fits onCheckedChange directly; the local
    // names shadow the outer states inside that lambda.
    ComponentPreview(
        component = {
            DmNotification(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                size = size.value,
                fill = fill.value,
                loadingState = loading.takeIf { hasLoading.value },
                switchState = DmSwitchDefaults.State(isSelected = true, onClick = {}).takeIf { hasToggle.value },
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_children).takeIf { hasChildren.value },
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bought_goods).takeIf { hasBought.value },
                hasBorder = hasStroke.value,
                title = "Title",
                showArrow = hasArrow.value,
                caption = if (hasCaption.value) "Caption" else null,
                linkText = if (hasLink.value) "Link" else null,
                progressState = progress.takeIf { hasProgress.value },
                hasAction = isLinked.value,
                onAction = remember(context) { { Toast.makeText(context, "Notification Clicked", Toast.LENGTH_SHORT).show() } },
                onClick = remember(context) { { Toast.makeText(context, "Notification Icon Clicked", Toast.LENGTH_SHORT).show() } }
            )
        },
        controls = {
            val (hasCaption, setHasCaption) = hasCaption
            val (hasLink, setHasLink) = hasLink
            val (hasToggle, setHasToggle) = hasToggle
            val (hasArrow, setHasArrow) = hasArrow
            val (hasProgress, setHasProgress) = hasProgress
            val (hasLoading, setHasLoading) = hasLoading
            val (hasBought, setHasBought) = hasBought
            val (hasChildren, setHasChildren) = hasChildren
            val (isLinked, setIsLinked) = isLinked
            val (hasStroke, setHasStroke) = hasStroke
            item {
                // Rows appear in the order written here, which differs from the order of the state
                // declarations, so rearranging rows changes only what the user sees.
                Column {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each row wraps its checkbox in a centred Box and follows it with a plain
                        // Text; the Text has no click handler, so only the checkbox itself toggles
                        // the flag.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Ticking this calls setHasCaption(true); the component lambda then
                            // reads true and passes the string Caption instead of null.
                            Checkbox(checked = hasCaption, onCheckedChange = setHasCaption)
                        }
                        Text("Caption", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasLink, onCheckedChange = setHasLink)
                        }
                        Text("Link", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Toggle controls only whether a switch is shown, not its position.
                            Checkbox(checked = hasToggle, onCheckedChange = setHasToggle)
                        }
                        Text("Toggle", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Arrow is passed as showArrow.
                            Checkbox(checked = hasArrow, onCheckedChange = setHasArrow)
                        }
                        Text("Arrow", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Loading and Progress are independent flags, so both may be on at
                            // once and the notification then receives both states.
                            Checkbox(checked = hasLoading, onCheckedChange = setHasLoading)
                        }
                        Text("Loading", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasProgress, onCheckedChange = setHasProgress)
                        }
                        Text("Progress", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Bought fills the trailing icon slot and Children below fills the
                            // leading one; both use fixed drawables from the uikit resources.
                            Checkbox(checked = hasBought, onCheckedChange = setHasBought)
                        }
                        Text("Bought", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasChildren, onCheckedChange = setHasChildren)
                        }
                        Text("Children", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Linked is passed as hasAction; onAction is supplied whether this is
                            // ticked or not.
                            Checkbox(checked = isLinked, onCheckedChange = setIsLinked)
                        }
                        Text("Linked", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Stroke is passed as hasBorder.
                            Checkbox(checked = hasStroke, onCheckedChange = setHasStroke)
                        }
                        Text("Stroke", fontSize = 16.sp)
                    }
                }
            }
        }
    )
}
