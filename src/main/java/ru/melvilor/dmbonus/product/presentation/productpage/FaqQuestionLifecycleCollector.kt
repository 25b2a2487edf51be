/*
 * Shows a nullable FAQ question in a title view and an HTML view. The flow is collected only while
 * the owner is at least at the given lifecycle state, and collect suspends until the owner is
 * destroyed.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion

class FaqQuestionLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<OrderFaqQuestion?>,
    private val titleView: TextView?,
    private val htmlView: HtmlTextView?
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect { question ->
                titleView?.text = question?.title
                // A null question clears both views; otherwise the body is set as plain text
                // first, then replaced by the setHtml rendering.
                htmlView?.text = question?.body

                question?.body?.let {
                    if (htmlView != null) {
                        htmlView.setHtml(it, org.sufficientlysecure.htmltextview.HtmlHttpImageGetter(htmlView))
                    }
                }
            }
        }
    }
}
