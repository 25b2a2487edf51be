/*
 * Shows a review summary in one of two forms. One is a rating table with the mean, the total
 * count, per-rating rows and buttons; the other is an empty placeholder with a single write-review
 * button. bindState stores the State, applies its paddings and picks one form by total. Each of
 * the two layout functions sets the visibility of the same seven sections and rebinds its own
 * buttons. Every click handler reads the stored State when the tap happens, so callbacks come from
 * the latest bind and do nothing before the first one. The per-rating rows go through a
 * RecyclerAdapter fed from state.ratings.
 */
package ru.melvilor.dmbonus.reviews_api.ui.ratingview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

/**
 * Кастомное View для отображения возможности оставить отзыв или отзывы к покупке, а также
 * сводный рейтинг.
 *
 * Если отзывов нет вовсе, то отображается сообщение с соответвующей заглушкой, которая может
 * быть настроена через [RatingViewItem.State], и кнопка для написания отзыва.
 * Кнопка **Все отзывы** отсутвует. Заголовок также отсутвует.
 *
 * Если отзывы есть, то отображается сводный рейтинг с оценками и кнопкой **Все отзывы**
 * Это поведение по умолчанию, но можно настроить через
 * [RatingViewItem.State.isAllReviewScreen].
 * Кнопка для написания нового отзыва расположена под **Все отзывы**.
 */
internal class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RatingViewItem.View {

    companion object {

        /**
         * Text size, in dp, applied to the review count on every rating-table bind.
         */
        private const val REVIEW_SMALL_SIZE = 14f
    }

    /**
     * Inflated first because the findViewById fields below are initialized after this block, in
     * declaration order.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.rating_view_fragment, this)
        layoutParams = LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    private val mainRating: TextView = findViewById(R.id.rating_view_main_rating)
    private val allReview: TextView = findViewById(R.id.rating_view_review_counts)
    private val allReviewTitle: TextView = findViewById(R.id.rating_view_label)
    private val recycler: RecyclerView = findViewById(R.id.rating_view_rating_recycler)
    private val recyclerAdapter: RecyclerAdapter = RecyclerAdapter()

    private val allReviewButton: ButtonItemView = findViewById(R.id.rating_view_all_review)
    private val takeReview: ButtonItemView = findViewById(R.id.rating_view_take_review)
    /**
     * Read once, right after lookup, so the layout's own top margin can be put back after the 16dp
     * override used when the all-reviews button is hidden.
     */
    private val takeReviewDefaultTopMargin: Int =
        (takeReview.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin.orZeroInt()
    private val takeReviewForEmpty: ButtonItemView = findViewById(R.id.rating_view_take_review_for_empty)

    private val textViewEmpty: TextView = findViewById(R.id.rating_view_text_for_empty)
    private val titleTextViewEmpty: TextView = findViewById(R.id.rating_view_label_for_empty)

    private val mainRatingContainer: LinearLayout = findViewById(R.id.rating_view_main_container)
    private val progressContainer: LinearLayout = findViewById(R.id.rating_view_progreses_container)
    private val emptyContainer: ConstraintLayout = findViewById(R.id.rating_view_empty_container)

    init {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = recyclerAdapter
        // Nested scrolling is turned off for the list. The following line stops change animations,
        // so rebound rows update in place instead of crossfading.
        recycler.isNestedScrollingEnabled = false
        (recycler.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // A tap anywhere on the view, including in the empty state, calls the same allReviewsClick
        // as the all-reviews button.
        setOnClickListener {
            state?.allReviewsClick?.invoke()
        }
    }

    private var state: RatingViewItem.State? = null

    /**
     * Its signature matches ButtonItem's onClick. The callback is taken from the stored State when
     * the tap happens.
     */
    private fun onAllReviewClick(buttonState: ButtonItem.State) {
        state?.allReviewsClick?.invoke()
    }

    private fun onWriteReviewClick(buttonState: ButtonItem.State) {
        state?.writeReviewClick?.invoke()
    }

    /**
     * Hides the title, the rating table and both table buttons, and shows the placeholder
     * container with its own write-review button.
     */
    private fun setEmptyState(state: RatingViewItem.State) {
        allReviewTitle.isVisible = false
        mainRatingContainer.isVisible = false
        progressContainer.isVisible = false
        emptyContainer.isVisible = true
        takeReviewForEmpty.isVisible = true
        allReviewButton.isVisible = false
        takeReview.isVisible = false

        takeReviewForEmpty.bindState(ButtonItem.State(
            id = "",
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = context.getString(R.string.new_reviews_take_review_button_text),
            onClick = ::onWriteReviewClick,
            width = ViewDimension.MatchParent
        ))

        // The placeholder text and the title style both come from the State.
        textViewEmpty.text = state.emptyString
        titleTextViewEmpty.setTextStyle(state.titleTextStyle)
    }

    private fun setRatingTable(state: RatingViewItem.State) {
        mainRatingContainer.isVisible = true
        progressContainer.isVisible = true
        emptyContainer.isVisible = false

        allReview.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            REVIEW_SMALL_SIZE
        )

        // Formats with one decimal in the default locale, so 4.46 shows as 4.5, or 4,5 where the
        // locale uses a comma. A missing mean leaves the text blank.
        mainRating.text = state.mean?.let { String.format("%.1f", it) } ?: ""
        // The plural form is chosen from total, which also fills the placeholder. An unknown total
        // leaves the count empty.
        allReview.text = state.total?.let {
            context.resources.getQuantityString(R.plurals.review_plurals, it, it)
        } ?: ""

        // On the all-reviews screen both the title and the all-reviews button are hidden.
        allReviewTitle.isVisible = !state.isAllReviewScreen
        allReviewTitle.setTextStyle(state.titleTextStyle)

        // The rows are rebound from state.ratings on every bind.
        recyclerAdapter.bindState(state.ratings)

        if (!state.isAllReviewScreen) {
            allReviewButton.isVisible = true
            // For a total of 12 the label gets " (12)" appended. An unknown total leaves the label
            // as it is.
            allReviewButton.bindState(ButtonItem.State(
                id = "",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = context.getString(R.string.new_reviews_all_review_button_text) + (state.total?.let { " ($it)" } ?: ""),
                textMaxLines = 1,
                onClick = ::onAllReviewClick,
                width = ViewDimension.MatchParent
            ))
        } else {
            allReviewButton.isVisible = false
        }

        takeReviewForEmpty.isVisible = false
        takeReview.isVisible = true
        // Без кнопки «Все отзывы» кнопке написания отзыва нужен верхний отступ
        if (!allReviewButton.isVisible) {
            setTopMargin(Dp(16f).toPx(), takeReview)
        } else {
            // Restoring the captured margin matters because the same view can be rebound with
            // isAllReviewScreen switched off, and the 16dp override would otherwise remain.
            setTopMargin(takeReviewDefaultTopMargin, takeReview)
        }
        takeReview.bindState(ButtonItem.State(
            id = "",
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = context.getString(R.string.new_reviews_take_review_button_text),
            onClick = ::onWriteReviewClick,
            width = ViewDimension.MatchParent
        ))
    }

    override fun bindState(state: RatingViewItem.State) {
        // Stored before the layout is chosen, so the click handlers already see the new callbacks.
        this.state = state
        setPaddingRect(state.paddings)

        // Only a total of exactly 0 selects the placeholder. A null total still builds the rating
        // table, with a blank count and no count suffix on the button.
        if (state.total != 0) {
            setRatingTable(state)
        } else {
            setEmptyState(state)
        }
    }
}
