/*
 * Binds a refund-rules FAQ question into a title view and an HTML text view, collecting only while
 * the lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion

suspend fun Flow<OrderFaqQuestion?>.refundRulesTextObserve(owner: LifecycleOwner, state: Lifecycle.State, refundRulesTitle: TextView?, refundRulesText: HtmlTextView?) = owner.repeatOnLifecycle(state) {
    collect { question ->
        refundRulesTitle?.text = question?.title
        // A null question or body clears the text; a non-null body is then overwritten by its HTML
        // rendering.
        refundRulesText?.text = question?.body
        question?.body?.let { body -> refundRulesText?.setHtml(body, HtmlHttpImageGetter(refundRulesText)) }
    }
}
