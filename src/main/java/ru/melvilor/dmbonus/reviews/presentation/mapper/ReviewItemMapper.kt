/*
 * Builds UI-kit button states and display strings for review items: a like button whose title
 * carries a capped reaction count, an icon-only more button, and an author and date pair shaped by
 * review type. Resource strings come from the injected ResourceProvider. Click handlers come from
 * callers, such as the answer listeners, and are placed into the returned states as given. The
 * companion parser maps a raw reaction string to CustomerLike and is callable without an instance.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ReviewItemMapper(
    val resManager: ResourceProvider
) {

    fun createReactionButton(count: Int, like: CustomerLike?, onClickAction: (state: ButtonItem.State) -> Unit): ButtonItem.State {
        val buttonTitle = buildString {
            append(resManager.getString2(id = R.string.new_reviews_reaction_button_title))

            // A zero or negative count leaves only the title, with no separator or number.
            if (count > 0) {
                append("  \u00b7  ")
                append(
                    if (count < 10000) {
                        // Groups digits with the default locale's separator, then swaps commas for
                        // non-breaking spaces, e.g. 1234 becomes "1 234" so the number never
                        // wraps; a locale whose separator isn't a comma keeps its own.
                        String.format("%,d", count).replace(",", "\u00a0")
                    } else {
                        "9\u00a0999+"
                    }
                )
            }
        }
        return ButtonItem.State(
            id = "reviews_widget_footer_reaction_button",
            size = ButtonItem.Size.Small(),
            kind = ButtonItem.Kind.NORMAL,
            fill = if (like == CustomerLike.LIKE) {
                ButtonItem.Fill.PRIMARY
            } else {
                ButtonItem.Fill.PRIMARY_ADDITIONAL
            },
            leadingIcon = ImageValue.Res(value = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_like),
            text = buttonTitle,
            onClick = onClickAction
        )
    }

    fun createMoreButton(listener: (state: ButtonIconItem.State) -> Unit): ButtonIconItem.State {
        return ButtonIconItem.State(
            id = "reviews_widget_footer_action_button",
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.NONE.copy(iconColor = ColorValue.Res(R.color.primary)),
            iconSize = ButtonIconItem.IconSize.SMALL,
            onClick = listener,
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more),
        )
    }

    /**
     * Returns the display author and date; either part is null when it is missing, blank or cannot
     * be parsed. The current customer's own entry always shows anonymousTitle, whatever the review
     * type.
     */
    fun formatAuthorAndDate(author: String?, date: String?, anonymousTitle: String, reviewType: String?, isCurrentCustomerAuthor: Boolean): Pair<String?, String?> {
        val formattedAuthor = if (isCurrentCustomerAuthor) {
            anonymousTitle
        } else {
            when (reviewType) {
                "SHOP" -> {
                    // Shop names are trimmed, and each backslash-escaped quote becomes a plain
                    // quote.
                    if (author.isNullOrBlank()) null else author.trim().replace("\\\"", "\"")
                }
                "ADMIN" -> resManager.getString2(R.string.review_dm)
                else -> if (author.isNullOrBlank()) {
                    null
                } else {
                    // First word followed by the initial of the remaining part, e.g. "Name S."
                    val parts = NumberFormatter.whitespaceRegex.split(author.trim(), 2)
                    parts.getOrNull(0)?.let { firstPart ->
                        val builder = StringBuilder(firstPart)
                        parts.getOrNull(1)?.firstOrNull()?.let { initial -> builder.append(" $initial.") }
                        builder.toString().ifBlank { null }
                    }
                }
            }
        }

        // runCatching turns a parse or format exception into a null date instead of failing the
        // whole call.
        val formattedDate = runCatching {
            date?.let { DateUtils2.parseIsoDateTime(dateString = it)?.let { DateUtils2.dayMonthYearNameFormat.format(it) } }
        }.getOrNull()
        return Pair(formattedAuthor, formattedDate?.ifBlank { null })
    }

    companion object {
        @JvmStatic
        fun parseCustomerLike(customerLikeString: String?): CustomerLike? {
            // Each branch lowers the input and compares it with the enum's value, so any other
            // text, or null, yields null.
            return when {
                (customerLikeString?.toRuLower() == CustomerLike.LIKE.value) -> CustomerLike.LIKE
                (customerLikeString?.toRuLower() == CustomerLike.DISLIKE.value) -> CustomerLike.DISLIKE
                else -> null
            }
        }
    }
}
