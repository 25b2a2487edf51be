package com.vk.auth.enterpassword

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.vk.superapp.utils.ContextUtils

import ru.melvilor.dmbonus.zoo.R

/**
 * Shows a text label above a progress bar whose fill animates between values. showProgressText
 * sets the label, the progress and one shared color for both text and bar tint.
 */
open class VkEnterPasswordProgressBarView @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ContextUtils.wrapContext(ctx), attributeSet, defStyleAttr, defStyleRes) {
    private var lastProgress: Int = 0
    private val progressBar: ProgressBar
    private val textView: TextView

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    /**
     * Animates from the last value set to the new one over 250 ms, then records the new value as
     * the start of the next animation. For example, 40 then 70 animates 40→70.
     */
    fun setProgress(progress: Int) {
        ObjectAnimator.ofInt(progressBar, "progress", *intArrayOf(lastProgress, progress)).setDuration(250L)
            .start()
        lastProgress = progress
    }

    fun showProgressText(text: SpannableString, progressText: Int, color: Int) {
        setText(text)
        setProgress(progressText)
        setTextColor(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    /**
     * Inflates the layout into this view and finds the text and bar. The initial setProgress(0)
     * seeds lastProgress at 0.
     */
    init {
        val inflate = LayoutInflater.from(getContext()).inflate(
            R.layout.vk_auth_password_progress_bar_layout,
            this,
            true
        )
        setOrientation(VERTICAL)
        textView = inflate.findViewById<TextView>(R.id.text)
        progressBar = inflate.findViewById<ProgressBar>(R.id.progress)
        setProgress(0)
    }
}
