/*
 * Draws a round label as a fixed 40 dp image. DmLabelRound asks getImage for the drawable that
 * matches the given type, then hands that ImageValue to DmImage. The size is added on top of the
 * caller's modifier.
 */
package ru.melvilor.dmbonus.uikit.compose.labelround

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.labelround.DmLabelRoundDefaults.Type

/**
 * Лейбл. тип лейбла определяет его внешний вид
 *
 *
 * @param type определеяет внешний вид лейбла
 */
@Composable
fun DmLabelRound(
    modifier: Modifier = Modifier,
    type: Type,
) {
    val image = getImage(type = type)
    DmImage(
        image = image,
        modifier = modifier.size(40.dp)
    )
}

@Stable
private fun getImage(
    type: Type,
) = when (type) {
    // The when covers all four Type entries with no else branch. Adding an entry to Type will
    // therefore not compile until a drawable is mapped for it here.
    Type.Number -> ImageValue.Res(R.drawable.uikit_label_round_type_number)
    Type.New -> ImageValue.Res(R.drawable.uikit_label_round_type_new)
    Type.Exclusive -> ImageValue.Res(R.drawable.uikit_label_round_type_exclusive)
    Type.Promo -> ImageValue.Res(R.drawable.uikit_label_round_type_promo)
}
