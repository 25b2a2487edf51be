/*
 * Renders one document row by inflating its layout and keeping the last bound state. A debounced
 * click then passes that state's url to its onClick callback. Before bindState runs, the stored
 * state is null, so clicks do nothing.
 */
package ru.melvilor.dmbonus.product.ui.documentitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.zoo.R

class DocumentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    DocumentItem.View {

    /**
     * The click listener is set once in init, so it reads this field to act on whichever state was
     * bound last.
     */
    private var state: DocumentItem.State? = null
    private val ivIcon: ImageView
    private val tvText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.document_item_view, this)
        // The row takes the parent's full width and wraps its content height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        ivIcon = findViewById(R.id.document_item_view_icon)
        tvText = findViewById(R.id.document_item_view_title)

        setOnDebouncedClickListener(this) {
            state?.let {
                it.onClick(it.url)
            }
        }
    }

    override fun bindState(state: DocumentItem.State) {
        this.state = state
        // Padding comes from the state, and title is the only text drawn.
        setPaddingOrSkip(state.dmPadding)

        tvText.text = state.title
    }

}
