/*
 * Shows the circular indicator described by LoadingProgressItem. Construction inflates the layout,
 * sets the width to match the parent and starts the indicator at once. Each bindState recolours
 * the indicator, sets its track thickness and applies the state's padding.
 */
package ru.melvilor.dmbonus.ui.loading

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.zoo.R
import androidx.core.content.ContextCompat

@Deprecated("Use LoadingItemView from Uikit")
class LoadingProgressItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), LoadingProgressItem.View {

    private var loading: CircularProgressIndicator

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.loading_item_view, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loading = findViewById(ru.melvilor.dmbonus.ui.R.id.loading_view)
        // Shown at construction, so the spinner is visible even before any state is bound.
        loading.show()
    }

    override fun bindState(state: LoadingProgressItem.State) {
        // SRC_IN keeps the drawable's shape and alpha but paints it in the primary colour. That
        // colour comes from resources, not from the state, and is reapplied on every bind.
        loading.indeterminateDrawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
        loading.trackThickness = state.trackThickness
        applyPadding(state.dmPadding)
    }

}
