package ru.tinkoff.dolyame.sdk.internal.uikit.util

import android.text.Editable
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.DolyameSmartInputLayout

/** Text changes of a row refresh its helpers (label, overlay). */
internal class InputTextListener(private val layout: DolyameSmartInputLayout) : (Editable) -> Unit {
    override fun invoke(editable: Editable) = layout.updateHelperVisibility()
}

/** A tap on a row that is not typed into directly gives its field the focus. */
internal class InputViewClickListener(private val layout: DolyameSmartInputLayout) : (DolyameSmartInputLayout) -> Unit {
    override fun invoke(row: DolyameSmartInputLayout) = layout.requestInputFocus()
}
