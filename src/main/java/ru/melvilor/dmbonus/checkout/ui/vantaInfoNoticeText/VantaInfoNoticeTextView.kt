/*
 * Shows a notice row made of a number and a text, bound from VantaInfoNoticeText.State. init
 * inflates the layout, looks up the two text views and sets the row to full width and wrap-content
 * height. bindState then applies the padding and writes both strings.
 */
package ru.melvilor.dmbonus.checkout.ui.vantaInfoNoticeText

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.checkout.databinding.VantaInfoNoticeTextBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class VantaInfoNoticeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VantaInfoNoticeText.View {

    private val binding: VantaInfoNoticeTextBinding

    init {
        getLayoutInflater().inflate(R.layout.view_vanta_info_notice_text, this)
        binding = findBinding()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Throws NullPointerException naming the resource if either text view is missing; the view
     * with id vanta_info_notice_text becomes noticeTitle and the one with id
     * vanta_info_notice_text_number becomes noticeText.
     */
    private fun findBinding(): VantaInfoNoticeTextBinding {
        // Every child view must be present in the inflated layout
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val noticeTitle = requireView<DmTextView>(R.id.vanta_info_notice_text)
        val noticeText = requireView<DmTextView>(R.id.vanta_info_notice_text_number)
        return VantaInfoNoticeTextBinding(this, noticeTitle, noticeText)
    }

    /**
     * Goes by the view ids: the number goes to the vanta_info_notice_text_number view and the text
     * to the vanta_info_notice_text view.
     */
    private fun setViewContent(state: VantaInfoNoticeText.State) = with(binding) {
        noticeText.text = state.number
        noticeTitle.text = state.text
    }

    /**
     * Padding is applied before the text, and both strings are overwritten on each bind.
     */
    override fun bindState(state: VantaInfoNoticeText.State) {
        setPaddingOrSkip(state.dmPadding)
        setViewContent(state)
    }
}
