/*
 * Maps recycler item state keys to view types, builds the views for those types, and binds item
 * states onto them. Each key has the form of a State class name, then "#", then a variant.
 * getItemViewType turns a key into 0 or 1 through stateToIndexMap. onCreateViewHolder builds the
 * matching view. onBindViewHolder casts the holder's view and the item according to the key. The
 * keys in stateToIndexMap, the branches of onBindViewHolder and the indexes built in
 * onCreateViewHolder must stay in step, because the casts assume the view and item types that
 * these indexes imply.
 */
package ru.melvilor.dmbonus.authorization.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBinder
import com.melvilor.recycli.adapters.RecyclerItem
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckBoxView
import ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckbox
import ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItem
import ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
class RecyclerBinderImpl : RecyclerBinder {
    /**
     * Each State class has two keys, its "#default" variant and one naming its view class, and
     * both map to the same index, so either key yields the same view type.
     */
    override val stateToIndexMap = hashMapOf(
        "ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckbox.State#default" to 0,
        "ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckbox.State#ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckBoxView" to 0,
        "ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItem.State#default" to 1,
        "ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItem.State#ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItemView" to 1
    )

    override fun getItemViewType(recyclerItemState: String): Int {
        // An unknown key yields -1, which matches no branch in onCreateViewHolder, so creating a
        // holder for it throws.
        return stateToIndexMap[recyclerItemState] ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, state: String, item: RecyclerItem) {
        // A key that matches no branch leaves the holder unbound without any error.
        when (state) {
            "ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckbox.State#default" -> {
                holder.itemView.let {
                    (it as TermsOfUseCheckBoxView).bindState(item as TermsOfUseCheckbox.State)
                }
            }
            "ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItem.State#default" -> {
                holder.itemView.let { rootView ->
                    (rootView as VkAuthButtonItemView).let {
                        // The view itself acts as the provider unless one is already set
                        (item as VkAuthButtonItem.State).apply {
                            // Because the view is assigned as provider, VkAuthButtonItemView is a
                            // VkAuthButtonItem.Provider. The State is changed in place, so it
                            // keeps the first view it was bound to as provider, even when it is
                            // later bound to another view.
                            provider = provider ?: it
                        }.also { newState -> it.state = newState }
                        // buttonView is nullable, so the inner button is bound only when a
                        // ButtonItemView was attached, which onCreateViewHolder always does for
                        // index 1.
                        it.buttonView?.bindState(item.buttonState)
                    }
                }
            }
            "ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItem.State#ru.melvilor.dmbonus.authorization.ui.vkauthbutton.VkAuthButtonItemView" -> {
                // Same binding as the "#default" key of VkAuthButtonItem.
                holder.itemView.let { rootView ->
                    (rootView as VkAuthButtonItemView).let {
                        (item as VkAuthButtonItem.State).apply {
                            provider = provider ?: it
                        }.also { newState -> it.state = newState }
                        it.buttonView?.bindState(item.buttonState)
                    }
                }
            }
            "ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckbox.State#ru.melvilor.dmbonus.authorization.ui.termsofusecheckbox.TermsOfUseCheckBoxView" -> {
                holder.itemView.let {
                    (it as TermsOfUseCheckBoxView).bindState(item as TermsOfUseCheckbox.State)
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, and only 0 and 1 produce a view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val element: View? = when (viewType) {
            0 -> {
                parent.context.let {
                    TermsOfUseCheckBoxView(context = it)
                }
            }
            1 -> {
                parent.context.let { thisContext ->
                    VkAuthButtonItemView(thisContext).also { rootView ->
                        rootView.layoutParams = FrameLayout.LayoutParams(-1, -2)
                        // Children get FrameLayout params of -1 and -2, which are MATCH_PARENT
                        // width and WRAP_CONTENT height, the same as the root's own params.
                        rootView.context.let { thisContext ->
                            ButtonItemView(thisContext)
                        }.also { inflatedElement ->
                            inflatedElement.layoutParams = FrameLayout.LayoutParams(-1, -2)
                            // The button is stored on the root as well as added to it, so
                            // onBindViewHolder can reach it through buttonView.
                            rootView.buttonView = inflatedElement
                            rootView.addView(inflatedElement)
                        }
                        rootView.context.let { thisContext ->
                            VkFastLoginButton(thisContext)
                        }.also { inflatedElement ->
                            inflatedElement.layoutParams = FrameLayout.LayoutParams(-1, -2)
                            // The fast-login button starts hidden, so only the ButtonItemView
                            // shows at first.
                            inflatedElement.visibility = View.GONE
                            rootView.fastLoginButton = inflatedElement
                            rootView.addView(inflatedElement)
                        }
                    }
                }
            }
            else -> throw Exception("Recyclii can't find view for a RecyclerItem")
        }
        return if (element != null) ItemViewHolder(element)
        else EmptyViewHolder(View(parent.context))
    }
}
