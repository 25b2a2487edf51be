/*
 * Draws a counter control: a rounded row with a minus icon button, a clickable centre box showing
 * the value, and a plus icon button. The overload that takes a DmCounterDefaults.State unpacks it
 * into the parameter overload. That overload works out the height, shortens the shown text and
 * builds the icon-button states, then passes them to the private CounterContent for layout. The
 * preview links loading flags to a delayed target value to mimic an asynchronous update.
 */
package ru.melvilor.dmbonus.uikit.compose.counter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded
import kotlin.random.Random

/**
 * Copies every field of state one to one, so this overload uses none of the parameter overload's
 * defaults.
 */
@Composable
fun DmCounter(
    modifier: Modifier = Modifier,
    state: DmCounterDefaults.State
) = DmCounter(
    modifier = modifier,
    value = state.value,
    size = state.size,
    isEnabled = state.isEnabled,
    plusButton = state.plusButton,
    minusButton = state.minusButton,
    maxNumberOfSymbols = state.maxNumberOfSymbols,
    onClick = state.onClick
)

/**
 * Mandatory use [modifier] to fixate width for [Modifier.weight]
 *
 * @param value Value of the counter.
 * @param size Should be [DmCounterDefaults.Size].
 * @param isEnabled When false, the central part of the component is not clickable.
 * @param plusButton Set of params for the plus value button. [DmCounterDefaults.Button]
 * @param minusButton Set of params for the minus value button.
 * @param maxNumberOfSymbols Maximal number of the characters in the [value] String representation.
 * @param onClick Click on the central part of the component.
 * */
@Composable
fun DmCounter(
    modifier: Modifier = Modifier,
    value: Int,
    size: DmCounterDefaults.Size = DmCounterDefaults.Size.Medium,
    isEnabled: Boolean = true,
    plusButton: DmCounterDefaults.Button,
    minusButton: DmCounterDefaults.Button,
    maxNumberOfSymbols: Int = 3,
    onClick: () -> Unit
) {
    val height = DmCounterDefaults.height(size)
    // Cuts the text rather than abbreviating it: with the default limit of 3, 1234 shows as "123"
    // and -1234 as "-12", because the minus sign counts as a character. It is recomputed only when
    // value or the limit changes.
    val representationValue = remember(value, maxNumberOfSymbols) { value.toString().take(maxNumberOfSymbols) }
    // The remember key compares plusButton by equality, so a Button with a changed flag such as
    // isLoading rebuilds the icon state, while an equal one reuses the cached state.
    val plusButtonState = remember(plusButton) {
        DmCounterDefaults.button(plusButton, R.drawable.ic_24_plus)
    }
    val minusButtonState = remember(minusButton) {
        DmCounterDefaults.button(minusButton, R.drawable.ic_24_minus)
    }
    // Height is applied on top of the caller's modifier, while width stays with the caller, as the
    // doc above requires.
    CounterContent(
        value = representationValue,
        plusButton = plusButtonState,
        minusButton = minusButtonState,
        modifier = modifier.height(height),
        isClickable = isEnabled,
        onClick = onClick
    )
}

@Composable
private fun CounterContent(
    value: String,
    plusButton: DmButtonIconDefaults.State,
    minusButton: DmButtonIconDefaults.State,
    modifier: Modifier = Modifier,
    isClickable: Boolean,
    onClick: () -> Unit
) {
    // The row fills the width the caller's modifier allows, so the buttons take their natural size
    // and the centre absorbs whatever remains.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(12.dp, DmCounterDefaults.backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DmButtonIcon(
            state = minusButton
        )
        // weight(1f) gives the box all the width left between the two buttons. The 2dp vertical
        // padding sets the 8dp inner highlight inside the 12dp outer background. Clicks reach
        // onClick only while isClickable is true.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 2.dp)
                .fillMaxHeight()
                .rounded(8.dp, DmCounterDefaults.selectColor)
                .rippleClickable(isClickable, onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = value,
                color = DmCounterDefaults.textColor,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = DmCounterDefaults.textStyle
            )
        }
        DmButtonIcon(
            state = plusButton
        )
    }
}

@Preview(showBackground = true)
@Composable
fun DmCounterPreview() {
    // value is what the counter shows, while targetValue is what the button clicks change; the
    // effect below copies one into the other.
    var value by remember { mutableIntStateOf(3) }
    var targetValue by remember { mutableIntStateOf(value) }

    var plusLoading by remember { mutableStateOf(false) }
    var minusLoading by remember { mutableStateOf(false) }

    // Simulates a request: the shown value catches up with the target after a random delay
    LaunchedEffect(targetValue) {
        delay(Random.nextLong(from = 0, until = 1000))
        plusLoading = false
        minusLoading = false
        value = targetValue
    }

    // Plus turns disabled once the shown value reaches 10, which is checked against value and not
    // targetValue. Minus stays enabled, so the preview can go below zero.
    val state = getPreviewState(
        value = value,
        plusEnabled = value < 10,
        minusEnabled = true,
        plusLoading = plusLoading,
        minusLoading = minusLoading,
        onPlusClicked = {
            plusLoading = true
            targetValue += 1
        },
        onMinusClicked = {
            minusLoading = true
            targetValue -= 1
        }
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        DmCounter(
            modifier = Modifier.padding(24.dp),
            state = state
        )
    }
}

/**
 * isEnabled and maxNumberOfSymbols are not passed here, so they come from the parameter defaults
 * of DmCounterDefaults.State. The value default of 999 fills exactly three characters.
 */
private fun getPreviewState(
    value: Int = 999,
    size: DmCounterDefaults.Size = DmCounterDefaults.Size.Medium,
    plusEnabled: Boolean = true,
    minusEnabled: Boolean = true,
    plusLoading: Boolean = false,
    minusLoading: Boolean = false,
    onPlusClicked: () -> Unit = {},
    onMinusClicked: () -> Unit = {},
    onClick: () -> Unit = {}
) = DmCounterDefaults.State(
    value = value,
    size = size,
    plusButton = DmCounterDefaults.Button(
        isEnabled = plusEnabled,
        isLoading = plusLoading,
        onClick = onPlusClicked
    ),
    minusButton = DmCounterDefaults.Button(
        isEnabled = minusEnabled,
        isLoading = minusLoading,
        onClick = onMinusClicked
    ),
    onClick = onClick
)
