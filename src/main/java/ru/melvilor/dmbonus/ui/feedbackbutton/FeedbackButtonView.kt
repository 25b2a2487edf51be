/*
 * Renders a FeedbackButton.VerticalState as a tappable frame that fills the width and wraps its
 * height. The layout is inflated at construction and its image and title are looked up once;
 * bindState fills them and routes clicks to the state's action.
 */
package ru.melvilor.dmbonus.ui.feedbackbutton

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class FeedbackButtonView : FrameLayout, FeedbackButton.View {

    /**
     * This runs before the constructor body, so the findViewById calls there find the inflated
     * children.
     */
    private val view: View = inflate(context, R.layout.vertical_feedback_button, this)
    private val image: ImageView
    private val title: TextView

    override fun bindState(state: FeedbackButton.VerticalState) {
        image.setImageResource(state.icon)
        title.text = state.title
        // Each bind replaces the previous listener; with a null action the view stays clickable
        // but does nothing.
        setOnClickListener {
            state.action?.invoke()
        }
    }

    /**
     * Only the Context constructor is declared, so the XML inflater, which calls the two-argument
     * form, cannot create this view.
     */
    constructor(context: Context) : super(context){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        image = view.findViewById(R.id.vertical_feedback_image)
        title = view.findViewById(R.id.vertical_feedback_title)
    }

}
