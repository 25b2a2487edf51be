/*
 * Builds the basket gift card State from string and color resources, with a button whose click
 * passes a fixed link to the caller's handler. The default description colors a highlighted
 * substring inside the full description text.
 */
package ru.melvilor.dmbonus.ui.basketgift

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class BasketGiftItemStateFormatter(
    private val app: Application
) {

    /**
     * Every argument except onClick has a resource-backed default; an omitted description is
     * rebuilt by formatDescription on each call, since Kotlin evaluates default expressions per
     * call.
     */
    fun format(
        id: String = "basket_gift_item",
        title: CharSequence = app.getString(R.string.basket_gift_title),
        description: CharSequence = formatDescription(),
        buttonTitle: String = app.getString(R.string.basket_gift_button_title),
        onClick: (link: String) -> Unit
    ) = BasketGiftItem.State(
        id = id,
        title = title,
        description = description,
        buttonState = BigButtItem.State(
            id = "gift_button",
            stylingAttr = R.color.gift,
            titleText = buttonTitle,
            titleTextSizeAttr = 21f,
            margin = DesignTokens.buttonMargin,
            onClick = { onClick.invoke("https://get4click.ru/ext/65TS4JPZ") }
        )
    )

    private fun formatDescription(): Spannable {
        val textColor = ContextColors.getColor(app, R.color.gift)
        val first = app.getString(R.string.basket_gift_description)
        val second = app.getString(R.string.basket_gift_description_highlighted_text)
        // The highlighted string must occur inside the description text; indexOf gives its first
        // occurrence, so for "Get a gift now" and "gift" the index is 6.
        val index = first.indexOf(second)
        val fullText = SpannableString(first)
        // Continuing the example, the span covers characters 6 to 10, the end being exclusive.
        fullText.setSpan(
            ForegroundColorSpan(textColor),
            index,
            index + second.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return fullText
    }
}
