package ru.melvilor.dmbonus.uikit.compose.textfield

import android.text.TextUtils
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.text.input.KeyboardType

/**
 * Holds no state, so one shared instance can serve every field.
 */
internal object DigitsOnlyInputTransformation : InputTransformation {

    override val keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)

    /**
     * An emptied field passes the check, so deleting all text is kept.
     */
    override fun TextFieldBuffer.transformInput() {
        // Rejects the whole edit as soon as the new text contains anything but digits
        if (!TextUtils.isDigitsOnly(asCharSequence())) {
            revertAllChanges()
        }
    }
}
