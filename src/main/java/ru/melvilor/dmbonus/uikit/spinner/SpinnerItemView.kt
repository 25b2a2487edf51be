/*
 * Renders the spinner item as a ProgressBar tinted with the primary colour, shown only while the
 * bound state is loading, and applies the state's margins.
 */
package ru.melvilor.dmbonus.uikit.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.zoo.R

class SpinnerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs), SpinnerItem.View {

    init {
        progressTintList = ContextCompat.getColorStateList(context, R.color.primary)
        indeterminateTintList = ContextCompat.getColorStateList(context, R.color.primary)
    }

    override fun bindState(state: SpinnerItem.State) {
        // GONE rather than INVISIBLE, so a finished spinner takes no space in its parent.
        visibility = if (state.isLoading) View.VISIBLE
            else View.GONE

        setMarginRect(state.margins)
    }
}
