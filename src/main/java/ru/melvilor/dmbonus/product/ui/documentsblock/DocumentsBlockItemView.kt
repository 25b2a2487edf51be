/*
 * Renders a block of document rows and rebuilds its container from the state's list on every bind.
 * Filling first clears the container. It then creates, adds and binds one DocumentItemView per
 * entry, or hides the container when the list is empty.
 */
package ru.melvilor.dmbonus.product.ui.documentsblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.FlexboxLayoutManager

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.product.ui.documentitem.DocumentItemView
import ru.melvilor.dmbonus.zoo.R

class DocumentsBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DocumentsBlockItem.View {

    private var state: DocumentsBlockItem.State? = null
    private val llDocumentContainer: LinearLayout
    private val title: TextView

    init {
        LayoutInflater.from(this.context).inflate(R.layout.documents_block_item_view, this)
        // Flexbox layout params let this block sit in a flexbox-managed list at full width.
        layoutParams = FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )

        llDocumentContainer = findViewById(R.id.documents_block_item_view_ll_document_container)
        title = findViewById(R.id.documents_block_item_view_title)
    }

    override fun bindState(state: DocumentsBlockItem.State) {
        this.state = state

        fillContainer(llDocumentContainer, state)
    }

    private fun fillContainer(container: LinearLayout, state: DocumentsBlockItem.State) {
        // Old rows are dropped first so that repeated binds don't stack up. Binding two items and
        // then three leaves three rows, not five.
        container.removeAllViews()

        if (state.values.isNotEmpty()) {


            container.visibility = View.VISIBLE

            for (item in state.values) {
                // A new row view is built for each entry on every bind, so the work grows with the
                // list's size.
                val view = DocumentItemView(container.context)
                container.addView(view)
                view.bindState(item)
            }
        } else {
            container.visibility = View.GONE
        }
    }
}
