/*
 * Shows a promo code card preview with fixed texts and prices. Fill, date colour, three flags and
 * an optional narrow button come from remembered states that UiDemoContainerContent also receives.
 * The component lambda reads those states, so changes made through the controls recompose the
 * card. Apply, remove and the narrow button's click each only show a "Click" toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.promocode.DmPromoCode
import ru.melvilor.dmbonus.uikit.compose.promocode.DmPromoCodeDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun promoCodePreview() {
    val context = LocalContext.current

    val fill = remember { mutableStateOf(DmPromoCodeDefaults.Fill.BASE) }
    val dateColor = remember { mutableStateOf(DmPromoCodeDefaults.DateColor.BASE) }
    val textHint = remember { mutableStateOf(false) }
    val cornerRadius = remember { mutableStateOf(false) }
    val logoTop = remember { mutableStateOf(false) }

    // Labelled choices for the narrow button slot. The label is the first element, and the second,
    // possibly null, is passed on as buttonState, so null means the card gets no narrow button.
    val buttonItems = listOf<Pair<String, DmButtonNarrowDefaults.State?>>(
        "Without button narrow" to null,
        "With button narrow" to DmButtonNarrowDefaults.State(
            caption = "Товары с промокодом",
            captionStyle = DmTheme.typography.s100,
            size = DmButtonNarrowDefaults.Size.Small,
            fill = DmButtonNarrowDefaults.Fill.Primary,
            trailingIcon = ImageValue.Res(
                ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right
            ),
            onClick = { Toast.makeText(context, "Click", Toast.LENGTH_SHORT).show() }
        )
    )

    // Starts at the first pair, the one without a narrow button.
    val button = remember { mutableStateOf(buttonItems.first()) }
    // The flag names do not match the parameters they drive: textHint sets showLimited,
    // cornerRadius sets showBonusQr and logoTop sets showPrice.
    val content: @Composable () -> Unit = {
        DmPromoCode(
            modifier = Modifier.padding(horizontal = 8.dp),
            fill = fill.value,
            showLimited = textHint.value,
            showBonusQr = cornerRadius.value,
            showPrice = logoTop.value,
            date = "14 февраля",
            dateColor = dateColor.value,
            subtitle = "Новогодние скидки на ёлочные игрушки",
            buttonState = button.value.second,
            promoCode = "KINDER",
            price = "2 342 ₽",
            oldPrice = "2 499 ₽",
            onApply = { Toast.makeText(context, "Click", Toast.LENGTH_SHORT).show() },
            onRemove = { Toast.makeText(context, "Click", Toast.LENGTH_SHORT).show() }
        )
    }
    // The controls object is remembered with buttonItems as its key, so it is built again whenever
    // the new list is not equal to the previous one. The states passed in keep their identity
    // either way.
    val container = remember(buttonItems) {
        UiDemoContainerContent(
            fill,
            dateColor,
            button,
            buttonItems,
            textHint,
            cornerRadius,
            logoTop
        )
    }

    ComponentPreview(
        component = content,
        controls = container
    )
}
