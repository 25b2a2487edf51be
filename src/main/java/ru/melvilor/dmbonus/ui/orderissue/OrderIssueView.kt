/*
 * Renders an OrderIssue.State into an inflated layout. Each of the three constructors inflates the
 * same layout into this FrameLayout, sets match-parent width and wrap-content height, and caches
 * the child views. bindState then applies padding and sets the three texts, turning phone numbers
 * in the main text into tel: links. It shows or hides two text actions and two big buttons,
 * depending on which state values are non-null.
 */
package ru.melvilor.dmbonus.ui.orderissue

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import formatting.TextUtils
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

class OrderIssueView : FrameLayout, OrderIssue.View {

    private val title: TextView
    private val text: TextView
    private val secondaryText: TextView
    /**
     * action1 and action2 render only the first two entries of actionsList; any further entries
     * are never displayed.
     */
    private val action1: TextView
    private val action2: TextView
    /**
     * btn renders mainAction and gPayBtn renders googlePlayAction.
     */
    private val btn: BigButtItemView
    private val gPayBtn: BigButtItemView

    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // returned view is this, which the findViewById calls below then search.
        val view = LayoutInflater.from(context).inflate(R.layout.order_issue_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.order_issue_title)
        text = view.findViewById(R.id.order_issue_text)
        secondaryText = view.findViewById(R.id.order_issue_secondary_text)
        action1 = view.findViewById(R.id.order_issue_action_1)
        action2 = view.findViewById(R.id.order_issue_action_2)
        btn = view.findViewById(R.id.order_issue_main_action)
        gPayBtn = view.findViewById(R.id.order_issue_gpay_action)
    }

    /**
     * Same setup as the one-argument constructor; all three bodies must be kept in step when a
     * child view is added.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_issue_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.order_issue_title)
        text = view.findViewById(R.id.order_issue_text)
        secondaryText = view.findViewById(R.id.order_issue_secondary_text)
        action1 = view.findViewById(R.id.order_issue_action_1)
        action2 = view.findViewById(R.id.order_issue_action_2)
        btn = view.findViewById(R.id.order_issue_main_action)
        gPayBtn = view.findViewById(R.id.order_issue_gpay_action)
    }

    /**
     * Third copy of the same setup, differing only in the superclass call.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.order_issue_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = view.findViewById(R.id.order_issue_title)
        text = view.findViewById(R.id.order_issue_text)
        secondaryText = view.findViewById(R.id.order_issue_secondary_text)
        action1 = view.findViewById(R.id.order_issue_action_1)
        action2 = view.findViewById(R.id.order_issue_action_2)
        btn = view.findViewById(R.id.order_issue_main_action)
        gPayBtn = view.findViewById(R.id.order_issue_gpay_action)
    }

    /**
     * A non-null action sets the label and a click listener, then shows the view; a null action
     * hides it. For example, Action("cancel", "Cancel", f) makes a click call f("cancel").
     */
    private fun setupAction(action: OrderIssue.Action?, view: TextView) {
        action?.let {
            view.text = it.text
            // The listener's own parameter is the clicked view and is ignored; it refers to the
            // captured Action.
            view.setOnClickListener { _ -> it.action.invoke(it.id) }
            view.show()
        } ?: view.hide()
    }

    private fun setupGPayAction(action: BigButtItem.State?) {
        action?.let {
            gPayBtn.bindState(it)
            gPayBtn.show()
        } ?: gPayBtn.hide()
    }

    /**
     * Same show-or-hide pattern as setupAction: a non-null state is bound before the button is
     * shown.
     */
    private fun setupMainAction(action: BigButtItem.State?) {
        action?.let {
            btn.bindState(it)
            btn.show()
        } ?: btn.hide()
    }

    override fun bindState(state: OrderIssue.State) {
        // Padding comes from the state on every bind, so a reused view takes the new item's
        // padding.
        applyPadding(state.padding)
        title.setOptional(state.title)
        // A null text becomes an empty string before TextUtils.sanitize, so sanitize never
        // receives null.
        text.setOptional(TextUtils.sanitize(state.text.orEmpty()))
        // The Linkify call below must run after the main text is set, since it scans the text the
        // view holds at that moment.
        secondaryText.setOptional(TextUtils.sanitize(state.secondaryText.orEmpty()))
        // Make phone numbers in the main text clickable
        Linkify.addLinks(
            text,
            Patterns.PHONE,
            "tel:",
            Linkify.sPhoneNumberMatchFilter,
            Linkify.sPhoneNumberTransformFilter
        )
        // getOrNull yields null for a null or too-short list, so a one-entry list shows action1
        // and hides action2.
        setupAction(state.actionsList?.getOrNull(0), action1)
        setupAction(state.actionsList?.getOrNull(1), action2)
        setupMainAction(state.mainAction)
        setupGPayAction(state.googlePlayAction)
    }
}
