/*
 * Turns a tag click into a short Android toast quoting the tag, using the Context held for
 * Toast.makeText.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.content.Context
import android.widget.Toast

class ToastTagClickHandler(
    private val context: Context,
) : (String) -> Unit {

    override fun invoke(tag: String) {
        Toast
            .makeText(
                context,
                "Клик на текст \"$tag\"",
                Toast.LENGTH_SHORT,
            )
            .show()
    }
}
