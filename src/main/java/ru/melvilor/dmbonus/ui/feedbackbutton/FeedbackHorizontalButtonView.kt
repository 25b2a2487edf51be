/*
 * Renders a FeedbackButton.HorizontalState using the horizontal layout, inflated in a property
 * initializer. Its image and title are cached once, then bindState copies in the icon and title
 * and wires clicks to the optional action. All three constructors repeat the same setup of layout
 * params and child lookups.
 */
package ru.melvilor.dmbonus.ui.feedbackbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class FeedbackHorizontalButtonView : FrameLayout, FeedbackButton.HorizontalView {

    /**
     * Property initializers run before whichever constructor body executes, so every child lookup
     * below sees the inflated layout.
     */
    private val view: View = inflate(context, R.layout.horizontal_feedback_button, this)
    private val horizontalImage: ImageView
    private val horizontalTitle: TextView

    override fun bindState(state: FeedbackButton.HorizontalState) {
        horizontalImage.setImageResource(state.icon)
        horizontalTitle.text = state.title
        // A rebind replaces the earlier listener; with a null action the tap is taken but nothing
        // happens.
        setOnClickListener {
            state.action?.invoke()
        }
    }

    constructor(context: Context) : super(context){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        horizontalImage = view.findViewById(R.id.horizontal_feedback_image)
        horizontalTitle = view.findViewById(R.id.horizontal_feedback_title)
    }

    /**
     * This is the form the XML inflater calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        horizontalImage = view.findViewById(R.id.horizontal_feedback_image)
        horizontalTitle = view.findViewById(R.id.horizontal_feedback_title)
    }

    /**
     * defStyle goes to FrameLayout as the default style attribute; the body matches the other two
     * constructors, so any change must be copied to all three.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        horizontalImage = view.findViewById(R.id.horizontal_feedback_image)
        horizontalTitle = view.findViewById(R.id.horizontal_feedback_title)
    }

}
