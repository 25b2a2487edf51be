/*
 * Builds the code prompt: the resource text, one space, then the formatted phone number in bold.
 * The result is copied into an immutable SpannedString.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.mapper

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan

import androidx.annotation.StringRes

import ru.melvilor.dmbonus.domain.formatter.PhoneFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CodeMessageMapper(
    private val formatter: PhoneFormatter,
    private val resManager: ResourceProvider
) {

    fun buildMessage(@StringRes messageRes: Int, phone: String): SpannedString {
        return SpannedString(
            SpannableStringBuilder()
                .append(resManager.getString(messageRes))
                .append(' ')
                .append(formatter.formatPhone(phone), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        )
    }
}
