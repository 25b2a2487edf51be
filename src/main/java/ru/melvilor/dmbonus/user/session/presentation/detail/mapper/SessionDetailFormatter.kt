/*
 * Builds colored label-and-value text for session details. The highlight color and three title
 * strings are resolved once, when the formatter is constructed. appendLabeled can be called
 * repeatedly on one builder, and each call appends at the builder's current end.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail.mapper

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SessionDetailFormatter(resManager: ResourceProvider) {

    val highlightColor = ContextCompat.getColor(resManager.context, R.color.base200)

    val entryTitle = resManager.getString(R.string.user_session_detail_entry_title)
    val timeTitle = resManager.getString(R.string.user_session_detail_time_title)
    val placeTitle = resManager.getString(R.string.user_session_detail_place_title)

    /** Appends colored label, e.g. for "[label]: [value]" */
    fun appendLabeled(builder: SpannableStringBuilder, label: String, value: String) {
        // Remembers where the label starts, so the span skips any text already in the builder.
        val valueStart = builder.length
        builder.append("$label: ")
        // For example, if the builder holds "ab" and the label is "Time", the span covers indices
        // 2 to 8 ("Time: "). With INCLUSIVE_EXCLUSIVE, text appended at the span's end is not
        // colored, so the value stays plain.
        builder.setSpan(
            ForegroundColorSpan(highlightColor),
            valueStart,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(value)
    }
}
