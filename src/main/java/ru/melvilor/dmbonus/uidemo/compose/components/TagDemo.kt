/*
 * Previews DmTag with every option driven by its own remembered state. Each state is read in the
 * component lambda to build DmTagDefaults.State and is also handed to TagDemoContent as the
 * controls, so toggling a control recomposes the tag with the new value. Several states are passed
 * under parameter names that differ from the local variables, so the mapping at the end decides
 * which control drives which tag property.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import kotlin.random.Random
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.formatSpaced
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R as ZooR

@Preview
@Composable
fun TagDemoPreview() {
    // LocalContext can only be read during composition, so it is captured here. The onCloseClick
    // and onClick lambdas run outside composition and use this captured value to show toasts.
    val context: Context = LocalContext.current
    // The tag starts with Additional fill, Small size, Full closure area, enabled and centred,
    // with every other switch off.
    val fillState = remember {
        mutableStateOf(DmTagDefaults.Fill.Additional)
    }
    val sizeState = remember {
        mutableStateOf(DmTagDefaults.Size.Small)
    }
    // iconPositionState holds a DemoWidth whose dp becomes the tag's maxWidth, but only while
    // iconGroupState is true; TagDemoContent receives it as widthState.
    val iconPositionState = remember {
        mutableStateOf(DemoWidth.WrapContent)
    }
    // iconSizeState holds a ChipCount whose count becomes maxLines, starting from Two;
    // TagDemoContent receives it as chipCountState.
    val iconSizeState = remember {
        mutableStateOf(ChipCount.Two)
    }
    val closureAreaState = remember {
        mutableStateOf(DmTagDefaults.ClosureArea.Full)
    }
    val selectedState = remember {
        mutableStateOf(false)
    }
    val enabledState = remember {
        mutableStateOf(true)
    }
    // iconGroupState is passed to TagDemoContent as longValueState, and longValueState is passed
    // as shortValueState, so those two switches control the text and maxWidth branches below.
    val iconGroupState = remember {
        mutableStateOf(false)
    }
    val longValueState = remember {
        mutableStateOf(false)
    }
    val counterState = remember {
        mutableStateOf(false)
    }
    val iconState = remember {
        mutableStateOf(false)
    }
    val closableState = remember {
        mutableStateOf(false)
    }
    val shadowedState = remember {
        mutableStateOf(false)
    }
    val colorWheelState = remember {
        mutableStateOf(false)
    }
    val imageState = remember {
        mutableStateOf(false)
    }
    val alignCenterState = remember {
        mutableStateOf(true)
    }
    // Both tag callbacks only show a short toast through the captured context, so close and click
    // taps are visible without further handling.
    ComponentPreview(
        backgroundColor = DmTheme.color.surface.tertiary,
        component = {
            val context1: Context = context
            val text = if (iconGroupState.value) {
                // iconGroupState takes precedence over longValueState: with it on, the text is
                // formatSpaced(8, "value"); with only longValueState on, the text is "1"; with
                // both off, it is "value".
                formatSpaced(8, "value")
            } else {
                if (longValueState.value) {
                    "1"
                } else {
                    "value"
                }
            }
            DmTag(
                state = DmTagDefaults.State(
                    value = text,
                    fill = fillState.value,
                    size = sizeState.value,
                    isSelected = selectedState.value,
                    isEnabled = enabledState.value,
                    maxWidth = if (iconGroupState.value) iconPositionState.value.dp else null,
                    maxLines = iconSizeState.value.count,
                    counter = if (counterState.value) {
                        // Random.nextInt(1, 99) excludes the upper bound, giving 1 to 98, and runs
                        // again on each recomposition of this lambda, so the shown counter can
                        // change whenever the tag recomposes.
                        Random.nextInt(1, 99)
                    } else {
                        null
                    },
                    icon = if (iconState.value) {
                        // The icon pairs a drawable from the uikit resources with one from the zoo
                        // module's resources.
                        DmTagDefaults.IconValue(
                            ImageValue.Res(R.drawable.ic_ship_melvilor_store),
                            ImageValue.Res(ZooR.drawable.ic_ship_melvilor_store_invert)
                        )
                    } else {
                        null
                    },
                    isClosable = closableState.value,
                    closureArea = closureAreaState.value,
                    onCloseClick = { Toast.makeText(context1, "close action", Toast.LENGTH_SHORT).show() },
                    isShadowed = shadowedState.value,
                    colorWheel = if (colorWheelState.value) DmColorWheelDefaults.Variants.PURPLE.variant else null,
                    image = if (imageState.value) ImageValue.Res(R.drawable.ic_soc_instagram) else null,
                    alignCenter = alignCenterState.value,
                    onClick = { Toast.makeText(context1, "toast_test", Toast.LENGTH_SHORT).show() }
                )
            )
        },
        controls = TagDemoContent(
            fillState = fillState,
            sizeState = sizeState,
            closableState = closableState,
            closureAreaState = closureAreaState,
            longValueState = iconGroupState,
            widthState = iconPositionState,
            chipCountState = iconSizeState,
            enabledState = enabledState,
            selectedState = selectedState,
            shortValueState = longValueState,
            counterState = counterState,
            colorWheelState = colorWheelState,
            imageState = imageState,
            iconState = iconState,
            shadowedState = shadowedState,
            alignCenterState = alignCenterState
        )
    )
}
