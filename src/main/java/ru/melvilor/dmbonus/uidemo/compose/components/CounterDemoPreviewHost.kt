/*
 * Previews DmCounter with a simulated slow update. A click changes only the requested count and
 * marks its button as loading. A LaunchedEffect keyed on that request then waits a random time
 * before copying it into the displayed value and clearing both loading flags. The control list
 * edits only the size and the enabled flag.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.counter.DmCounter
import ru.melvilor.dmbonus.uikit.compose.counter.DmCounterDefaults

@Preview
@Composable
fun CounterDemoPreview() {
    val context = LocalContext.current
    val sizeState = remember { mutableStateOf(DmCounterDefaults.Size.Medium) }
    val isEnabledState = remember { mutableStateOf(true) }
    val counter = remember { mutableIntStateOf(3) }
    // Holds the requested value, while counter holds the displayed one. Both start at 3.
    val countState = remember { mutableIntStateOf(counter.intValue) }
    val minusDelayingState = remember { mutableStateOf(false) }
    val plusDelayingState = remember { mutableStateOf(false) }

    // After a random delay, clears the delaying flags and applies the pending count
    LaunchedEffect(countState.intValue) {
        // The range is 0 to 999 ms, because the upper bound is exclusive.
        val delayMillis = Random.nextLong(0, 1000)
        // A new click changes the key, which cancels this wait and starts a fresh one. Rapid
        // clicks therefore land as a single update.
        delay(delayMillis)
        minusDelayingState.value = false
        plusDelayingState.value = false
        // For example, with counter at 3, a plus click sets countState to 4 and shows loading on
        // plus. After the delay both flags clear and the counter shows 4. On first composition
        // this runs once and copies the initial 3.
        counter.intValue = countState.intValue
    }

    // The counter's own onClick only shows a toast. Changes to the value go through the two Button
    // callbacks.
    ComponentPreview(
        component = {
            DmCounter(
                modifier = Modifier.padding(16.dp),
                value = counter.intValue,
                size = sizeState.value,
                isEnabled = isEnabledState.value,
                minusButton = DmCounterDefaults.Button(
                    isEnabled = counter.intValue < 10,
                    isLoading = minusDelayingState.value,
                    onClick = {
                        countState.intValue--
                        minusDelayingState.value = true
                    }
                ),
                plusButton = DmCounterDefaults.Button(
                    isEnabled = counter.intValue > 0,
                    isLoading = plusDelayingState.value,
                    onClick = {
                        countState.intValue++
                        plusDelayingState.value = true
                    }
                ),
                onClick = remember(context) { { Toast.makeText(context, "CLICKED", Toast.LENGTH_SHORT).show() } }
            )
        },
        controls = remember { CounterDemoContent(sizeState, isEnabledState) }
    )
}
