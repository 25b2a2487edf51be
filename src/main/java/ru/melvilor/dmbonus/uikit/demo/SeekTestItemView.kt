/*
 * Shows a slider from 0 to 100 with a label and maps the slider position to an opacity value.
 * bindState keeps a reference to the given state. The slider listener then writes the progress and
 * the derived alpha back into that state, calls its onChangeProgress callback and refreshes the
 * label.
 */
package ru.melvilor.dmbonus.uikit.demo

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.databinding.UikitDemoSeekTestItemBinding
import ru.melvilor.dmbonus.utils.DpRectPresets

class SeekTestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), SeekTestItem.View {

    private val binding = UikitDemoSeekTestItemBinding.inflate(getLayoutInflater(), this)

    private var state: SeekTestItem.State? = null

    private val onSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // With max set to 100, the value lands in 0..1; for example, progress 35 gives 0.35.
            val alpha = progress / 100f
            // Before the first bindState the state is null, so only the label updates. fromUser is
            // not checked, so changes made from code also reach the callback.
            state?.let {
                it.progress = progress
                it.alpha = alpha
                it.onChangeProgress?.invoke(progress, alpha)
            }
            setAlphaText(alpha)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        with(binding.uikitDemoSeek) {
            max = 100
            setOnSeekBarChangeListener(onSeekBarChangeListener)
        }
        setPaddingOrSkip(DpRectPresets.presetRect025)
    }

    override fun bindState(state: SeekTestItem.State) {
        // The state is stored before progress is set, so if that assignment fires the listener, it
        // updates and notifies this new state rather than the previous one.
        this.state = state
        binding.uikitDemoSeek.progress = state.progress
        // The label is set from state.alpha directly, in case setting progress triggers no
        // listener call.
        setAlphaText(state.alpha)
    }

    private fun setAlphaText(alpha: Float) {
        binding.uikitDemoSeekAlpha.text = "Прозрачность $alpha"
    }

}
