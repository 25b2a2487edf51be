/*
 * Renders one DmProduct inside ComponentPreview, with a row of checkboxes that turns its optional
 * parts on and off. Each part has its own remembered Boolean state. The product state reads these
 * values inside the component lambda, so when a checkbox callback writes a state, the product
 * recomposes with that part either present or passed as null. All flags start false and the labels
 * start at the first pair, so the first frame shows only the title and the image.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.product.DmProduct
import ru.melvilor.dmbonus.uikit.compose.product.DmProductDefaults

@Preview
@Composable
fun ProductPreview() {
    val context = LocalContext.current

    // Pairs of a caption and a label list. The first pair carries null instead of a list, and the
    // other pairs hold one, two and three identical labels.
    val statesList = listOf(
        "Нету" to null,
        "Есть 1 лейбл" to listOf(
            DmLabelDefaults.State("Value", onClick = {}),
        ),
        "Eсть 2 лейбла" to listOf(
            DmLabelDefaults.State("Value", onClick = {}),
            DmLabelDefaults.State("Value", onClick = {}),
        ),
        "Есть 3 лейбла" to listOf(
            DmLabelDefaults.State("Value", onClick = {}),
            DmLabelDefaults.State("Value", onClick = {}),
            DmLabelDefaults.State("Value", onClick = {}),
        ),
    )

    val hasCaption = remember { mutableStateOf(false) }
    val hasNote = remember { mutableStateOf(false) }
    val isSelected = remember { mutableStateOf(false) }
    val hasPrice = remember { mutableStateOf(false) }
    val hasDiscount = remember { mutableStateOf(false) }
    val hasButton = remember { mutableStateOf(false) }
    val hasBadge = remember { mutableStateOf(false) }
    // Holds a whole pair from statesList, and only its second element reaches DmProduct as labels.
    val hasLabels = remember { mutableStateOf(statesList.first()) }

    // Every optional field in the state uses takeIf, so it holds its value while its flag is true
    // and null otherwise. For example, hasPrice false gives a null normalPrice, and hasDiscount
    // true adds discountPrice on its own. hasDivider is fed by isSelected, which only the last
    // checkbox sets.
    ComponentPreview(
        component = {
            DmProduct(
                modifier = Modifier.padding(horizontal = 8.dp),
                state = DmProductDefaults.State(
                title = "Title",
                image = ImageValue.Url("https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13"),
                hasDivider = isSelected.value,
                caption = "Caption".takeIf { hasCaption.value },
                note = "Note".takeIf { hasNote.value },
                normalPrice = "1 000,98 ₽".takeIf { hasPrice.value },
                discountPrice = "765,88 ₽".takeIf { hasDiscount.value },
                buttonIcon = DmButtonIconDefaults.State(
                    ImageValue.Res(R.drawable.ic_24_cart),
                    fill = DmButtonIconDefaults.Fill.PrimaryAdditional,
                ).takeIf { hasButton.value },
                badge = DmBadgeDefaults.State(value = 2, kind = DmBadgeDefaults.Kind.Quantity)
                    .takeIf { hasBadge.value },
                labels = hasLabels.value.second,
                onClick = remember(context) {
                    {
                        // The click lambda sits in remember keyed on context. Recompositions
                        // caused by the checkboxes reuse the same lambda instance, and a new one
                        // is built only when context changes.
                        Toast.makeText(context, "DmProduct", Toast.LENGTH_SHORT).show()
                    }
                }
                )
            )
        },
        controls = {
            item {
                Row {
                    // Checked picks the last pair, which has three labels. Unchecked returns to
                    // the first pair, whose labels are null.
                    CheckboxWithText("Лейбл") { hasLabels.value = if (it) statesList.last() else statesList.first() }
                    CheckboxWithText("Бейдж") { hasBadge.value = it }
                    CheckboxWithText("Кнопка") { hasButton.value = it }
                    CheckboxWithText("Цена") { hasPrice.value = it }
                    CheckboxWithText("Цена со скидкой") { hasDiscount.value = it }
                    CheckboxWithText("Вес") { hasCaption.value = it }
                    CheckboxWithText("Акция") { hasNote.value = it }
                    CheckboxWithText("Разделитель") { isSelected.value = it }
                }
            }
        }
    )
}
