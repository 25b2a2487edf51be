/*
 * Inflates the helper list item layout and wraps its root and four required child views in a
 * SpayRvItemHelperBinding. The children are looked up by ID in a fixed order, and the first one
 * missing aborts with a NullPointerException that names that ID's resource name.
 */
package spay.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import spay.sdk.R
import spay.sdk.view.CardLogoCompositeView

public object HelperItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpayRvItemHelperBinding {
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): SpayRvItemHelperBinding {
    // Inflated with attach set to false so the call returns the layout root itself, with layout
    // params taken from parent when one is given; attaching is done separately on the next line.
    val root: View = inflater.inflate(R.layout.spay_rv_item_helper, parent, false)
    // Asking to attach with a null parent throws here. Because attaching happens before the child
    // lookups, a missing child still leaves the root already added to parent.
    if (attachToParent) parent!!.addView(root)
    val icon: AppCompatImageView? = ViewBindings.findChildViewById(root, R.id.spay_srih_aciv_helper_icon)
    if (icon == null) {
      val missingId: String = root.resources.getResourceName(R.id.spay_srih_aciv_helper_icon)
      throw NullPointerException("Missing required view with ID: ".concat(missingId))
    }
    val text: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.spay_srih_actv_helper_content)
    if (text == null) {
      val missingId: String = root.resources.getResourceName(R.id.spay_srih_actv_helper_content)
      throw NullPointerException("Missing required view with ID: ".concat(missingId))
    }
    val title: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.spay_srih_actv_helper_header)
    if (title == null) {
      val missingId: String = root.resources.getResourceName(R.id.spay_srih_actv_helper_header)
      throw NullPointerException("Missing required view with ID: ".concat(missingId))
    }
    val cardLogoIcon: CardLogoCompositeView? = ViewBindings.findChildViewById(root, R.id.spay_srih_clcv_helper_icon)
    if (cardLogoIcon == null) {
      val missingId: String = root.resources.getResourceName(R.id.spay_srih_clcv_helper_icon)
      throw NullPointerException("Missing required view with ID: ".concat(missingId))
    }
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return SpayRvItemHelperBinding(
      root as ConstraintLayout,
      icon,
      text,
      title,
      cardLogoIcon,
    )
  }
}
