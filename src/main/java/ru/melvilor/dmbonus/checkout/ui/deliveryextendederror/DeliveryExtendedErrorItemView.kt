/*
 * Inflates a layout into this ConstraintLayout, finds its child views by id, builds the binding by
 * hand and attaches a RecyclerAdapter to the nested preview list. `bindState` sends the goods
 * preview states to that adapter and writes the description into the binding's title text. The
 * binding and adapter are both set in the constructor, so `bindState` relies on construction
 * having finished.
 */
package ru.melvilor.dmbonus.checkout.ui.deliveryextendederror

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.checkout.databinding.DeliveryExtendedErrorBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class DeliveryExtendedErrorItemView : ConstraintLayout, DeliveryExtendedErrorItem.View {

    private val binding: DeliveryExtendedErrorBinding
    private var adapter: RecyclerAdapter? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with this view as root attaches the layout here, so the id lookups below
        // search its children.
        getLayoutInflater().inflate(R.layout.delivery_extended_error_item_view, this)
        // A missing view throws NullPointerException with the resource name; a view of another
        // type makes the nullable cast throw ClassCastException.
        val deliveryExtendedErrorDescription = ViewBindings.findChildViewById(this, R.id.delivery_extended_error_description) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.delivery_extended_error_description)
            )
        // The dot view is only required to be present in the layout
        val dot = ViewBindings.findChildViewById(this, R.id.dot) as DmTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.dot)
            )
        val previewList = ViewBindings.findChildViewById(this, R.id.preview_list) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: "
                    + resources.getResourceName(R.id.preview_list)
            )

        // The binding gets the root, the description view and the list; the dot is checked but not
        // passed in.
        binding = DeliveryExtendedErrorBinding(
            this,
            deliveryExtendedErrorDescription,
            previewList
        )

        // Full parent width and content height, replacing any layout params set before.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        adapter = RecyclerAdapter()
        previewList.adapter = adapter
        previewList.layoutManager = LinearLayoutManager(context)
        // The inner list takes no part in nested scrolling with its parents.
        previewList.isNestedScrollingEnabled = false
    }

    override fun bindState(state: DeliveryExtendedErrorItem.State) {
        // The safe call does nothing if the adapter is null; the goods list goes to the adapter
        // before the description is set.
        adapter?.bindState(state.goodsPreviewList)
        binding.titleText.text = state.description
    }
}
