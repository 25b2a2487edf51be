package spay.payment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Базовый вью холдер для адаптера на основе ViewBinding */
internal abstract class BindingViewHolder(
    val itemViewBinding: ViewBinding
) : RecyclerView.ViewHolder(itemViewBinding.root) {
    /**
     * Takes Any, so each subclass casts the item to what it shows.
     */
    abstract fun bind(item: Any)
}
