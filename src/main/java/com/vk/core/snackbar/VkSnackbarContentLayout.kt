/*
 * Lays out a snackbar's message and action side by side, and moves the action below the message
 * when the text needs more than maxLines lines or the action is wider than 172dp. The init block
 * inflates the content and colors both text views from theme attributes, logging any failure
 * instead of throwing. onMeasure measures once to learn the line count and action width. It then
 * changes orientation, gravity and paddings, and measures again, only when the stacked decision
 * changes.
 */
package com.vk.core.snackbar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.core.extensions.ViewExtensions
import com.vk.core.util.DensityUtils
import com.vk.palette.ThemeColors
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.zoo.R

/**
 * A custom snackbar layout that can display a snackbar in multiple lines. If the text takes more than
 * [getMaxLines] lines or the action is too wide, the action button is placed under the text.
 */
internal class VkSnackbarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val messageView: TextView
    private val actionView: TextView

    /**
     * This is null until the first measure, so the first pass always applies one of the two
     * layouts and measures twice.
     */
    private var stacked: Boolean? = null
    private var maxLines = 2

    fun getMaxLines(): Int = this.maxLines

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }

    init {
        View.inflate(context, R.layout.vk_snackbar_content, this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        messageView = findViewById(R.id.tv_message)
        runCatching { messageView.setTextColor(ThemeColors.resolveAttrColor(context, R.attr.vk_text_primary)) }
            .onFailure { Log.e("VkSnackbarContentLayout", it.message, it) }
        actionView = findViewById(R.id.btn_action)
        runCatching { actionView.setTextColor(ThemeColors.resolveAttrColor(context, R.attr.vk_accent)) }
            .onFailure { Log.e("VkSnackbarContentLayout", it.message, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This first pass fills messageView.layout and actionView.measuredWidth, which the
        // decision below reads.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: with maxLines 2, a three-line message stacks even when the action is short.
        val nextStacked = messageView.layout.lineCount > maxLines || actionView.measuredWidth > maxActionWidth

        if (nextStacked != stacked) {
            stacked = nextStacked

            val isActionVisible = actionView.visibility == View.VISIBLE

            orientation = if (stacked == true) VERTICAL else HORIZONTAL
            gravity = if (stacked == true) Gravity.START else Gravity.START or Gravity.CENTER_VERTICAL
            if (stacked == true) {
                val params = messageView.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                messageView.layoutParams = params

                ViewExtensions.setMarginStart(-horizontalPadding, actionView)
              // With a visible action, the message gets 2dp of padding below it and the layout
              // gets 6dp at the bottom. Without an action, the bottom padding matches the 13dp
              // top.
              val paddingBottom =  if (isActionVisible) {
                    messageView.setPaddingRelative(0, 0, 0, tinyPadding)
                    smallPadding
                } else {
                    verticalPadding
                }

                setPaddingRelative(0, verticalPadding, horizontalPadding, paddingBottom)
            } else {
                if (!isActionVisible) {
                    ViewExtensions.setMarginEnd(horizontalPadding, this)
                }
            }

            // The second measure picks up the new orientation and paddings. When the decision is
            // unchanged, the first pass stands.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private val verticalPadding = DensityUtils.dpToPx(13)
        private val horizontalPadding = DensityUtils.dpToPx(16)
        private val smallPadding = DensityUtils.dpToPx(6)
        private val tinyPadding = DensityUtils.dpToPx(2)
        private val buttonGap = DensityUtils.dpToPx(12)
        private val maxActionWidth = DensityUtils.dpToPx(172)
    }
}
