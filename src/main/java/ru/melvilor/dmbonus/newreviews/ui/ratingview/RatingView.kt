/*
 * Shows a review rating summary in one of two modes. An empty mode shows a message and a
 * write-review button. A table mode shows the mean rating, a plural review count, a list of
 * per-rating rows and action buttons. bindState stores the state, applies its paddings and picks
 * the mode from total. Each mode sets the visibility of all three containers, the title and all
 * three buttons, so switching modes on a rebind leaves nothing from the previous mode showing.
 * Every click goes through the callbacks of the last bound state.
 */
package ru.melvilor.dmbonus.newreviews.ui.ratingview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.newreviews.R as NewReviewsR
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

internal class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingViewItem.View {

    /**
     * Stays null until the first bindState, so clicks before that do nothing.
     */
    private var state: RatingViewItem.State? = null

    private val mainRating: TextView
    private val allReview: TextView
    private val allReviewTitle: TextView
    private val recycler: RecyclerView
    private val recyclerAdapter: RecyclerAdapter
    private val allReviewButton: ButtonItemView
    private val takeReview: ButtonItemView
    /**
     * Read from the inflated layout before any setTopMargin call, so table mode can restore it
     * after an earlier bind changed the margin.
     */
    private val takeReviewDefaultTopMargin: Int

    private val takeReviewForEmpty: ButtonItemView
    private val textViewEmpty: TextView

    private val mainRatingContainer: LinearLayout
    private val progressContainer: LinearLayout
    private val emptyContainer: ConstraintLayout

    companion object {
        /**
         * Applied in dp units to the review count text on every table bind.
         */
        private const val REVIEW_SMALL_SIZE = 14f
    }

    init {
        // Passing this as the parent attaches the inflated views directly to this layout.
        LayoutInflater.from(context)
            .inflate(NewReviewsR.layout.rating_view_fragment, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.baselight5))

        mainRating = findViewById(NewReviewsR.id.rating_view_main_rating)
        allReview = findViewById(NewReviewsR.id.rating_view_review_counts)
        allReviewTitle = findViewById(NewReviewsR.id.rating_view_label)
        recycler = findViewById(NewReviewsR.id.rating_view_rating_recycler)
        recyclerAdapter = RecyclerAdapter()
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = recyclerAdapter
        // The list does not pass nested scrolls to a scrolling parent.
        recycler.isNestedScrollingEnabled = false
        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        allReviewButton = findViewById(NewReviewsR.id.rating_view_all_review)
        takeReview = findViewById(NewReviewsR.id.rating_view_take_review)
        // Falls back to 0 if the button's layout params carry no margins.
        takeReviewDefaultTopMargin = (takeReview.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        takeReviewForEmpty = findViewById(NewReviewsR.id.rating_view_take_review_for_empty)
        textViewEmpty = findViewById(NewReviewsR.id.rating_view_text_for_empty)
        mainRatingContainer = findViewById(NewReviewsR.id.rating_view_main_container)
        progressContainer = findViewById(NewReviewsR.id.rating_view_progreses_container)
        emptyContainer = findViewById(NewReviewsR.id.rating_view_empty_container)
        // A tap anywhere on the view acts like the all-reviews button.
        setOnClickListener { state?.allReviewsClick?.invoke() }
    }

    /**
     * Ignores the button's own state and forwards to the callback of the currently bound state.
     */
    private fun onAllReviewClick(buttonState: ButtonItem.State) {
        state?.allReviewsClick?.invoke()
    }

    /**
     * Ignores the button's own state and forwards to the callback of the currently bound state.
     */
    private fun onWriteReviewClick(buttonState: ButtonItem.State) {
        state?.writeReviewClick?.invoke()
    }

    private fun setEmptyState(state: RatingViewItem.State) {
        allReviewTitle.visibility = View.GONE

        mainRatingContainer.visibility = View.GONE
        progressContainer.visibility = View.GONE
        emptyContainer.visibility = View.VISIBLE

        takeReviewForEmpty.visibility = View.VISIBLE
        allReviewButton.visibility = View.GONE
        takeReview.visibility = View.GONE

        // The empty-mode button is rebuilt on every bind and spans the full width.
        takeReviewForEmpty.bindState(
            ButtonItem.State(
                id = "",
                type = ButtonItem.Type.NORMAL_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = context.getString(R.string.new_reviews_take_review_button_text),
                onClickListener = this::onWriteReviewClick,
                width = ViewDimension.MatchParent
            )
        )

        // The empty message comes straight from the state.
        textViewEmpty.text = state.emptyString
    }

    private fun setRatingTable(state: RatingViewItem.State) {
        mainRatingContainer.visibility = View.VISIBLE
        progressContainer.visibility = View.VISIBLE
        emptyContainer.visibility = View.GONE

        // The count text size is reset on every table bind.
        allReview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, REVIEW_SMALL_SIZE)
        // Formats with one decimal in the default locale, so a mean of 4.26 shows "4.3"; a null
        // mean leaves the text blank.
        mainRating.text = state.mean?.let { String.format("%.1f", it) } ?: ""
        // The total both selects the plural form and fills its number, so 5 picks the form for
        // five and inserts 5; a null total leaves the text blank.
        allReview.text = state.total?.let { context.resources.getQuantityString(R.plurals.review_plurals, it, it) } ?: ""
        // The title shows only when this view is not itself on the all-review screen.
        allReviewTitle.visibility = if (!state.isAllReviewScreen) View.VISIBLE else View.GONE
        // The per-rating rows go to the adapter, which renders the list.
        recyclerAdapter.bindState(state.ratings)

        if (!state.isAllReviewScreen) {
            // The all-reviews button appears only off the all-review screen, since it would lead
            // to the screen already shown.
            allReviewButton.visibility = View.VISIBLE
            // When the total is known, the label ends with it in brackets, for example 12 reviews gives "... (12)".
            // It is kept to one line.
            allReviewButton.bindState(ButtonItem.State(
                id = "",
                type = ButtonItem.Type.NORMAL_BIG,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = context.getString(R.string.new_reviews_all_review_button_text) + (state.total?.let { " ($it)" } ?: ""),
                maxLines = 1,
                onClickListener = this::onAllReviewClick,
                width = ViewDimension.MatchParent
            ))
        } else {
            // With this button gone, the margin step below gives the write-review button 16 dp
            // converted to pixels.
            allReviewButton.visibility = View.GONE
        }

        takeReviewForEmpty.visibility = View.GONE
        // The write-review button shows in table mode, while its empty-mode twin is hidden.
        takeReview.visibility = View.VISIBLE
        // Without the all-reviews button above it, the write-review button needs its own top spacing
        setTopMargin(if (allReviewButton.visibility != View.VISIBLE) DimensionUtils.dpToPx(16) else takeReviewDefaultTopMargin, takeReview)
        // The button is rebound on every table bind with the same settings as the empty-mode one.
        takeReview.bindState(ButtonItem.State(
            id = "",
            type = ButtonItem.Type.NORMAL_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = context.getString(R.string.new_reviews_take_review_button_text),
            onClickListener = this::onWriteReviewClick,
            width = ViewDimension.MatchParent
        ))
    }

    override fun bindState(state: RatingViewItem.State) {
        this.state = state

        // Paddings from the state are applied on every bind, before the mode is chosen.
        setPaddings(state.paddings)

        // Only an explicit total of zero shows the empty state; an unknown total still shows the table
        when (state.total) {
            // A null total still takes the table branch, so the count text and the bracketed
            // suffix on the all-reviews button stay blank.
            0 -> setEmptyState(state)
            else -> setRatingTable(state)
        }
    }
}
