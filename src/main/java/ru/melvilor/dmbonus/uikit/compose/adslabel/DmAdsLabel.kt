/*
 * Draws a small rounded advertising tag as themed text. The state-based overload unpacks
 * DmAdsLabelDefaults.State and delegates to the value/onClick overload, which builds the click,
 * background and padding modifiers. Preview renders it inside DmTheme.
 */
package ru.melvilor.dmbonus.uikit.compose.adslabel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Тег "Реклама", заданный через стейт
 *
 * @param state параметры тега "Реклама"
 */
@Composable
fun DmAdsLabel(
    modifier: Modifier = Modifier,
    state: DmAdsLabelDefaults.State
) {
    // Because value is passed rather than state, the call resolves to the second overload and does
    // not recurse.
    with(state) {
        DmAdsLabel(
            modifier = modifier,
            value = value,
            onClick = onClick
        )
    }
}

/**
 * Тег "Реклама"
 *
 * @param modifier [Modifier] для верстки тега
 * @param value текст тега
 * @param onClick Опциональный параметр [() -> Unit?] для добавления листенера на тег
 */
@Composable
fun DmAdsLabel(
    modifier: Modifier = Modifier,
    value: String,
    onClick: (() -> Unit)? = null
) {
    val isClickable = onClick != null
    // clickable needs a non-null lambda, so a safe-call wrapper is passed, and remember keeps it
    // until onClick changes.
    val onClickAction = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
    // The 100.dp radius is larger than the label's height, so the ends become semicircles. Padding
    // comes last, so it sits inside the background.
    Text(
        modifier = modifier
            .clickable(isClickable, onClick = onClickAction)
            .rounded(
                100.dp,
                DmTheme.color.components.adsLabel.surface.default,
                clipToOutline = true
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        text = value,
        style = DmTheme.typography.s40,
        color = DmTheme.color.text.inversed
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    DmTheme {
        DmAdsLabel(
            modifier = Modifier,
            state = DmAdsLabelDefaults.State("Реклама")
        )
    }
}
