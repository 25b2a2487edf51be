/*
 * Shared defaults for a text field component: name and version strings, size and fill options,
 * corner shape, a cross icon, a trailing-icon model and input and output transformation factories.
 */
package ru.melvilor.dmbonus.uikit.compose.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.utils.ROUNDED_CORNER_SHAPE_12

object DmTextFieldDefaults {

    const val COMPONENT_NAME: String = "DmTextField"
    const val VERSION: String = "1.6"

    enum class Size {
        Small,
        Medium,
        Large,
        Large110,
    }

    enum class Fill {
        AdditionalOutlined,
        SpecialOutlined,
    }

    val Shape: RoundedCornerShape = ROUNDED_CORNER_SHAPE_12

    val CrossImage: ImageValue.Res = ImageValue.Res(R.drawable.ic_24_cross)

    data class TrailingIcon(
        val image: ImageValue.Res,
        val onClick: () -> Unit,
    )

    /**
     * Returns one shared object that reverts any edit leaving non-digit characters.
     */
    fun digitsOnlyInputTransformation(): InputTransformation = DigitsOnlyInputTransformation


    /**
     * Builds a new transformation each call; groups count from the end, so size 3 shows 1234567 as
     * 1 234 567.
     */
    fun groupedOutputTransformation(groupSize: Int, delimiter: String = " "): OutputTransformation =
        GroupedOutputTransformation(groupSize, delimiter)
}
