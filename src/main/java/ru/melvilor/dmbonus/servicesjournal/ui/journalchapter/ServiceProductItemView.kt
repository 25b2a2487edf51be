/*
 * Shows one journal chapter entry as a rounded white card with a ripple, a title and an icon
 * loaded from a URL. The view keeps the last State passed to bindState, and a click hands that
 * same State back to its onClick. bindState also sets the margins and height from the state, so
 * every bind sets all visible fields again.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalchapter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ServiceProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesJournalChapterItem.View {

    /**
     * This init block must stay above the findViewById properties, because Kotlin runs
     * initializers in source order and the child views exist only after inflation.
     */
    init {
        inflate(
            context,
            R.layout.services_journal_chapter_item_view,
            this
        )
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val titleView = findViewById<AppCompatTextView>(R.id.services_journal_chapter_item_view_title)
    private val iconView = findViewById<AppCompatImageView>(R.id.services_journal_chapter_item_view_icon)

    private var state: ServicesJournalChapterItem.State? = null

    init {
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_rounded_white_16)
        setForegroundResource(R.drawable.ripple_rounded_16dp, this)
        // Before the first bindState the state is null, so a click does nothing.
        setOnClickListener { state?.let { it.onClick.invoke(it) } }
    }

    private fun loadImage(imageView: ImageView, url: String) {
        val placeholder = R.drawable.ic_services_icon_placeholder_light_blue
        // An empty URL shows the placeholder directly and never calls the loader; a failed load
        // also ends on the same placeholder.
        if (url.isEmpty()) {
            imageView.setImageResource(placeholder)
            return
        }
        imageView.load(
            url,
            placeholderResId = placeholder,
            errorResId = placeholder,
        )
    }

    override fun bindState(state: ServicesJournalChapterItem.State) {
        this.state = state
        // When the state has no margins they are set back to zero, so a view that is bound again
        // keeps no margins from an earlier state; dp values are converted with toPx.
        state.margins?.let { setMargins(it.left.toPx(), it.top.toPx(), it.right.toPx(), it.bottom.toPx())  } ?: setMargins(0, 0, 0, 0)

        // setHeight is skipped when the current layout height already equals heightPx.
        if (layoutParams.height != state.heightPx) setHeight(state.heightPx, this)

        titleView.text = state.title
        loadImage(iconView, state.iconUrl)
    }
}
