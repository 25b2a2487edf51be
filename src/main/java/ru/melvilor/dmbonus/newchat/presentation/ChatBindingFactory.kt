/*
 * Builds a ChatViewBinding from an inflated root view by looking up five required children in a
 * fixed order. It fails fast, naming the resource of the first child that is missing. The root
 * itself must be a ConstraintLayout.
 */
package ru.melvilor.dmbonus.newchat.presentation

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.newchat.databinding.ChatViewBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView
import ru.melvilor.dmbonus.zoo.R
import androidx.viewbinding.ViewBindings

internal class ChatBindingFactory : (View) -> ChatViewBinding {
    override fun invoke(it: View): ChatViewBinding {
        // id of the view looked up last, reported when that view is missing
        var id = R.id.chat_appbar_layout
        // The app bar layout is only checked for presence and is not passed into ChatViewBinding.
        if ((ViewBindings.findChildViewById(it, R.id.chat_appbar_layout) as AppBarLayout?) != null) {
            id = R.id.chat_error
            val chatError = ViewBindings.findChildViewById(it, R.id.chat_error) as BigProgressErrorView?
            if (chatError != null) {
                id = R.id.chat_progress_item
                val chatProgressItem = ViewBindings.findChildViewById(it, R.id.chat_progress_item) as LoadingItemView?
                if (chatProgressItem != null) {
                    id = R.id.chat_toolbar
                    val chatToolbar = ViewBindings.findChildViewById(it, R.id.chat_toolbar) as AppBarItemView?
                    if (chatToolbar != null) {
                        id = R.id.chat_webview
                        val chatWebview = ViewBindings.findChildViewById(it, R.id.chat_webview) as WebView?
                        if (chatWebview != null) {
                            // If the root is another layout type, this cast throws
                            // ClassCastException rather than the NullPointerException below.
                            val layout = it as ConstraintLayout
                            return ChatViewBinding(layout, chatError, chatProgressItem, chatToolbar, chatWebview)
                        }
                    }
                }
            }
        }
        // For example, if only chat_toolbar is absent, id was last set to chat_toolbar, so the
        // message names that resource.
        val resourceName = it.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
