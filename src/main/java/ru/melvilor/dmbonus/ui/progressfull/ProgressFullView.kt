/*
 * A FrameLayout that inflates its progress layout into itself, fills its parent and lets callers
 * show or hide the spinner.
 */
package ru.melvilor.dmbonus.ui.progressfull

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ui.databinding.ProgressFullBinding

class ProgressFullView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val binding = ProgressFullBinding.inflate(layoutInflater, this, true)

	init {
		// These default params make the view fill its container in both directions.
		layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
	}

	fun setProgressSpinnerVisible(isVisible: Boolean) {
		// GONE rather than INVISIBLE, so a hidden spinner takes up no layout space.
		binding.progressFullSpinner.visibility = if (isVisible) View.VISIBLE else View.GONE
	}
}
