/*
 * Shows one document row inflated from a layout. init inflates it and caches the child views, and
 * bindState fills in the name and format text. A click on the top row passes the bound document to
 * the state's callback.
 */
package ru.melvilor.dmbonus.ui.document

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ext.setOnClickAction
import ru.melvilor.dmbonus.ui.R

class DocumentItemView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), DocumentItem.View {

    private val top: LinearLayout
    private val title: TextView
    private val img: ImageView
    private val ext: TextView

    /**
     * Read by the click action, so a click before the first bindState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: DocumentItem.State

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.document_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        top = findViewById(R.id.document_top)
        title = findViewById(R.id.document_name)
        img = findViewById(R.id.document_icon)
        ext = findViewById(R.id.document_extension)

        top.setOnClickAction {
            state.documentClicked(state.document)
        }
    }

    override fun bindState(state: DocumentItem.State) {
        this.state = state
        title.text = state.document.title
        ext.text = state.document.format
    }

}
