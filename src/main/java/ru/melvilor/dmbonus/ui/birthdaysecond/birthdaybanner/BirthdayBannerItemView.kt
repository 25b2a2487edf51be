/*
 * A banner view that inflates its layout into itself and finds its child views once. On bindState
 * it shows the icon, title and subtitle from a BirthdayBannerItem.State and sends clicks on the
 * inner root to the state's callback. It also keeps the state's trackableState, which visibility
 * tracking reads through TrackableStateHolder.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class BirthdayBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    BirthdayBannerItem.ViewBinder,
    TrackableStateHolder {
    /**
     * This is null until the first bindState, and after that it holds the value from the last
     * bound state.
     */
    override var trackableState: ViewState? = null

    private var clRoot: ConstraintLayout
    private var image: ImageView
    private var tvTitile: TextView
    private var tvSubtitle: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(
            R.layout.birthday_second_banner_view,
            this,
            true
        )
        layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        clRoot = findViewById(R.id.clRoot)
        image = findViewById(R.id.ivBirthdayCake)
        tvTitile = findViewById(R.id.tvTitle)
        tvSubtitle = findViewById(R.id.tvSubtitle)
        // Children are clipped to the area inside the padding that bindState applies.
        clipToPadding = true
    }

    override fun bindState(state: BirthdayBannerItem.State) {
        this.trackableState = state.trackableState
        setPaddingOrSkip(state.padding)
        // Visibility is reset on each bind, so a reused view shows all three parts unless the
        // state has no subtitle.
        image.isVisible = true
        tvTitile.isVisible = true
        tvSubtitle.isVisible = true
        image.setImageResource(state.icon)
        tvTitile.text = state.title
        // A literal subtitle wins over subtitleRes. For example, if subtitle is "x" and
        // subtitleRes is also set, "x" is shown.
        if (state.subtitle != null) {
            tvSubtitle.text = state.subtitle
        } else if (state.subtitleRes != null) {
            tvSubtitle.text = context.getString(state.subtitleRes)
        } else {
            tvSubtitle.isVisible = false
        }
        // The listener sits on clRoot, not on this view. It is replaced on each bind, so a reused
        // view calls the current state's onClick.
        clRoot.setOnClickListener { state.onClick() }
    }
}
