/*
 * Shows a ServicesJournalArticleItem.State as a clickable row with a title and an icon.
 * Construction inflates the layout, sets fixed paddings and a ripple foreground, and installs a
 * single click listener. bindState stores the state that this listener reads, and then applies the
 * margins, the title and the image.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalarticle

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ServicesJournalArticleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    ServicesJournalArticleItem.View {

    /**
     * The click listener is set once in init and reads this field, so it always calls the handler
     * of the most recently bound state. The field is null until the first bind, and clicks do
     * nothing before then.
     */
    private var state: ServicesJournalArticleItem.State? = null

    private val titleView: AppCompatTextView
    private val iconView: AppCompatImageView

    init {
        inflate(context, R.layout.services_journal_article_item_view, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )

        titleView = findViewById(R.id.services_journal_article_item_view_title)
        iconView = findViewById(R.id.services_journal_article_item_view_icon)

        // The fixed paddings are given in dp and converted to pixels: 16 on the left and bottom,
        // and 12 on the top and right.
        val paddingLeft = DimensionUtils.dpToPx(16.dp)
        val paddingTop = DimensionUtils.dpToPx(12.dp)
        val paddingRight = DimensionUtils.dpToPx(12.dp)
        val paddingBottom = DimensionUtils.dpToPx(16.dp)

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        setForegroundResource(R.drawable.ripple_square, this)

        // The handler receives the bound state itself, so the caller can tell which article was
        // tapped.
        setOnClickListener { state?.let { it.onClick(it) } }
    }

    private fun loadImage(view: ImageView, imageUrl: String) {
        val errorResId = R.drawable.ic_services_icon_placeholder_light_blue
        // Without a URL only the placeholder is shown.
        if (imageUrl.isEmpty()) {
            view.setImageResource(errorResId)
        } else {
            // The same drawable is used as the placeholder while loading and as the fallback on
            // error.
            view.load(imageUrl, placeholderResId = errorResId, errorResId = errorResId)
        }
    }

    override fun bindState(state: ServicesJournalArticleItem.State) {
        this.state = state

        state.margins?.apply {
            this@ServicesJournalArticleItemView.setMargins(
                left = DimensionUtils.dpToPx(left),
                top = DimensionUtils.dpToPx(top),
                right = DimensionUtils.dpToPx(right),
                bottom = DimensionUtils.dpToPx(bottom),
            )
        } ?: setMargins(0, 0, 0, 0)

        titleView.text = state.title
        loadImage(iconView, state.iconUrl)
    }
}
