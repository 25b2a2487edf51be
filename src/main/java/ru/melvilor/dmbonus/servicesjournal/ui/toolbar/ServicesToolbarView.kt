/*
 * Renders a ServicesToolbar.State into a Toolbar that inflates a title, a subtitle and back, menu
 * and close buttons. bindState stores the state and applies the optional colors. It shows each
 * text only when non-empty and each button only when its callback is set, then rebalances the text
 * margins. The click listeners are attached once and read the stored state when clicked, so
 * rebinding swaps callbacks without new listeners.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ServicesToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr), ServicesToolbar.View {

    /**
     * Null until the first bind, so clicks before then do nothing.
     */
    private var state: ServicesToolbar.State? = null
    private val titleView: TextView
    private val subtitleView: TextView
    private val backView: ImageView
    private val menuView: ImageView
    private val closeView: ImageView

    init {
        inflate(context, R.layout.services_toolbar, this)
        titleView = findViewById(R.id.services_toolbar_title)
        subtitleView = findViewById(R.id.services_toolbar_subtitle)
        backView = findViewById(R.id.services_toolbar_back)
        menuView = findViewById(R.id.services_toolbar_menu)
        closeView = findViewById(R.id.services_toolbar_close)
        // Clears the Toolbar's default content insets and padding so the inflated layout reaches
        // both edges.
        setContentInsetsAbsolute(0, 0)
        setPadding(0, 0, 0, 0)

        backView.setOnClickListener { state?.onBackClick?.invoke() }
        menuView.setOnClickListener { state?.onMenuClick?.invoke() }
        closeView.setOnClickListener { state?.onCloseClick?.invoke() }
    }

    // Balances the start and end margins of the texts so they stay centered between the side buttons.
    private fun changeTextMargins() {
        // Each visible button counts as 48 dp and each hidden one as zero.
        val backViewWidthDp = if (backView.isVisible) 48 else 0
        val menuViewWidthDp = if (menuView.isVisible) 48 else 0
        val closeViewWidthDp = if (closeView.isVisible) 48 else 0
        val endViewsWidth = menuViewWidthDp + closeViewWidthDp

        var startMarginValue = 0
        var endMarginValue = 0
        // With back, menu and close all shown, 48 is less than 96, so the start margin becomes 48
        // dp. With only back shown, the end margin becomes 48 dp. Equal widths leave both margins
        // at zero.
        when {
            backViewWidthDp < endViewsWidth -> startMarginValue = endViewsWidth - backViewWidthDp
            backViewWidthDp > endViewsWidth -> endMarginValue = backViewWidthDp - endViewsWidth
        }
        val startMargin = toPx(startMarginValue.dp)
        val endMargin = toPx(endMarginValue.dp)
        titleView.setMargins(startMargin, 0, endMargin, 0)
        subtitleView.setMargins(startMargin, 0, endMargin, 0)
    }

    override fun bindState(state: ServicesToolbar.State) {
        this.state = state

        // Null colors are skipped, so values from an earlier bind or from the layout stay in
        // place.
        if (state.backgroundColor != null) {
            setBackgroundColor(state.backgroundColor)
        }

        if (state.controlColor != null) {
            backView.setColorFilter(state.controlColor)
            menuView.setColorFilter(state.controlColor)
            closeView.setColorFilter(state.controlColor)
            titleView.setTextColor(state.controlColor)
            subtitleView.setTextColor(state.controlColor)
        }

        if (state.title.isNullOrEmpty()) {
            titleView.isVisible = false
        } else {
            titleView.isVisible = true
            titleView.text = state.title
        }

        if (state.subtitle.isNullOrEmpty()) {
            subtitleView.isVisible = false
        } else {
            subtitleView.isVisible = true
            subtitleView.text = state.subtitle
        }

        // Each button is shown exactly when its callback is non-null.
        backView.isVisible = state.onBackClick != null
        menuView.isVisible = state.onMenuClick != null
        closeView.isVisible = state.onCloseClick != null

        // Must run after the visibility updates above, since it reads isVisible.
        changeTextMargins()
    }
}
