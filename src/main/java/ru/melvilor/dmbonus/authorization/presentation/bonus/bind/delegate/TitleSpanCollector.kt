/*
 * Builds a title for each masked phone number: the localized code-sent message, a space, then the
 * number in bold. The result is passed downstream as a SpannableString.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.delegate

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.buildSpannedString
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.zoo.R

/** Собирает заголовок: текст об отправке кода и номер телефона жирным шрифтом. */
class TitleSpanCollector(
    val collector: FlowCollector<Spannable>,
    val viewModel: BindBonusViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val text = buildSpannedString {
            append(viewModel.resManager.getString(R.string.auth_bonus_bind_send_code_format)).append(" ")
            // The start offset is taken after the message and space, so only the number is bold.
            // An empty value gives a zero-width span.
            val startIndex: Int = length
            append(value)
            setSpan(StyleSpan(Typeface.BOLD), startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        collector.emit(SpannableString.valueOf(text))
    }
}
