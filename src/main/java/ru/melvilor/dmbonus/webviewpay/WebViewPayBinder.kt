/*
 * Builds a WebViewPayBinding from an already inflated root view. It looks up three required
 * children by id and wraps them together with the root. Because the class is a plain function from
 * View to binding, it can be passed wherever such a factory is expected.
 */
package ru.melvilor.dmbonus.webviewpay

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.webviewpay.databinding.WebViewPayBinding
import ru.melvilor.dmbonus.zoo.R

class WebViewPayBinder : (View) -> WebViewPayBinding {
    /**
     * Fails fast. Any missing child throws a NullPointerException that names the resource, and a
     * root that is not a ConstraintLayout throws a ClassCastException at the cast below.
     */
    override fun invoke(v: View): WebViewPayBinding {
        val fragmentPayProgress = v.let { it: View ->
            val id = R.id.fragment_webview_pay_progress
            ViewBindings.findChildViewById(it, id) as BigProgressErrorView? ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
        }
        val fragmentPayToolbar = v.let { it: View ->
            val id = R.id.fragment_webview_pay_toolbar
            ViewBindings.findChildViewById(it, id) as DmToolbarView? ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
        }
        val fragmentPayWebview = v.let { it: View ->
            val id = R.id.fragment_webview_pay_webview
            ViewBindings.findChildViewById(it, id) as WebView? ?: throw NullPointerException("Missing required view with ID: ".plus(it.resources.getResourceName(id)))
        }
        // The arguments are positional: root, progress view, toolbar, then web view.
        return WebViewPayBinding(
            v as ConstraintLayout,
            fragmentPayProgress,
            fragmentPayToolbar,
            fragmentPayWebview
        )
    }
}
