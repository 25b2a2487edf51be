package ru.melvilor.dmbonus.orderslist.presentation.container

import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

/**
 * Configurator function that forces a TextView onto a single line, ending it with an ellipsis when
 * the text is too long.
 */
class SingleLineEllipsisConfigurator : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.ellipsize = TextUtils.TruncateAt.END
        view.maxLines = 1
        view.isSingleLine = true
        view.gravity = Gravity.FILL
    }
}
