/*
 * Builds the main page item list from grouped results and publishes it to the view model. Items
 * from every group are flattened in array order. When the feedback footer flag is on, a linked
 * text item is appended last. The list is stored before a Unit is emitted, so collectors see
 * updated state.
 */
package ru.melvilor.dmbonus.mainpage.main

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.delegates.feedback.FeedbackLinkClickHandler
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.zoo.R

class FeedbackItemsCombiner(private val viewModel: MainPageViewModel) {

    suspend fun combine(collector: FlowCollector<Unit>, itemGroups: Array<MainPageResult.Item>) {
        var list = mutableListOf<Any>()
        itemGroups.forEach { it.items.run { list.addAll(this) } }
        // The footer is appended only while the flag is true; otherwise the list holds just the
        // group items.
        if (viewModel.feedbackFooterEnabled.value) {
            list = list.toMutableList()
            val feedbackDelegate = viewModel.feedbackDelegate
            val resManager = feedbackDelegate.resManager
            val footerText = resManager.getText(R.string.main_page_feedback_footer_format)
            val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
            // Only annotations keyed "feedback" become links, colored with the secondary color.
            // Clicking one goes through FeedbackLinkClickHandler to the feedback delegate.
            val links = listOf(SpannableUtils.Link("feedback", FeedbackLinkClickHandler(feedbackDelegate)))
            // Turns the annotated parts of the footer text into colored clickable links
            val spannedText = SpannedString(footerText)
            val spannableText = SpannableString(spannedText)
            // With no matching annotations the text is added as plain, unlinked text.
            val annotations: Array<Annotation>? = spannedText.getSpans(0, footerText.length, Annotation::class.java)
            if (annotations != null) {
                for (link in links) {
                    SpannableUtils.applyLink(link.key, spannedText, spannableText, annotations, linkColor, link.onClick)
                }
            }
            list.add(
                DmTextItem.State(
                    id = "feedback_link_item_view",
                    textAppearance = R.style.Regular_60,
                    gravity = 1,
                    padding = DpRectPresets.textItemPadding,
                    text = spannableText
                )
            )
        }
        // The same list goes to unusedHandler and itemsState, and any blocks error is cleared,
        // before collectors are notified.
        viewModel.unusedHandler = list
        viewModel.itemsState.value = list
        viewModel.reportBlocksError(error = null)
        collector.emit(Unit)
    }
}
