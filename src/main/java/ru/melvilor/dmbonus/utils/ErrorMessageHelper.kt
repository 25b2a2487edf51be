package ru.melvilor.dmbonus.utils

import android.content.Context
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.nav.Navigator

/** Shows an error's message through the navigator's message bar. */
object ErrorMessageHelper {

    /** Shows the string [messageRes]; [fallback] when the resource has no text. */
    fun show(context: Context, @StringRes messageRes: Int, fallback: String, nav: Navigator, isLongDuration: Boolean) {
        nav.showMessage(context.getString(messageRes).ifEmpty { fallback }, isLongDuration)
    }
}
