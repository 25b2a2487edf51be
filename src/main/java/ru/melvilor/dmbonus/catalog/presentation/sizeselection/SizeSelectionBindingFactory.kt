/*
 * Builds a SizeSelectorBinding from an inflated root view by looking up each required child by id
 * in a fixed order and stopping at the first one that is not found. The local id always holds the
 * lookup in progress, so on failure missingId can report that view by its resource name in a
 * NullPointerException. The bottom container, the title bar and the size table button are only
 * checked for presence and are not passed into the binding. The root itself must be a
 * ConstraintLayout.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.catalog.databinding.SizeSelectorBinding
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class SizeSelectionBindingFactory : (View) -> SizeSelectorBinding {
  /**
   * Returns a binding only when all eight lookups succeed; any null result falls through the
   * nested ifs to missingId.
   */
  override fun invoke(rootView: View): SizeSelectorBinding {
    // id of the view being looked up, reported if it is missing
    var id = R.id.base_bottom_sheet_bottom_button
    val baseBottomSheetBottomButton = ViewBindings.findChildViewById<ButtonItemView>(rootView, id)
    if (baseBottomSheetBottomButton != null) {
      id = R.id.base_bottom_sheet_bottom_container
      if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
        id = R.id.base_bottom_sheet_close
        val baseBottomSheetClose = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (baseBottomSheetClose != null) {
          id = R.id.base_bottom_sheet_description
          val baseBottomSheetDescription = ViewBindings.findChildViewById<DmTextView>(rootView, id)
          if (baseBottomSheetDescription != null) {
            id = R.id.base_bottom_sheet_size_selector
            val baseBottomSheetSizeSelector = ViewBindings.findChildViewById<SizeSelectorView>(rootView, id)
            if (baseBottomSheetSizeSelector != null) {
              id = R.id.base_bottom_sheet_title
              val baseBottomSheetTitle = ViewBindings.findChildViewById<DmTextView>(rootView, id)
              if (baseBottomSheetTitle != null) {
                id = R.id.base_bottom_sheet_title_bar
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) != null) {
                  // The cast comes after seven lookups have passed, so a root of another type
                  // throws ClassCastException rather than the missing-view error.
                  val layout = rootView as ConstraintLayout
                  id = R.id.size_table_button
                  // The size table button must be present even though the binding does not keep a
                  // reference to it.
                  if (ViewBindings.findChildViewById<ButtonItemView>(rootView, id) != null) {
                    return SizeSelectorBinding(
                      layout,
                      baseBottomSheetBottomButton,
                      baseBottomSheetClose,
                      baseBottomSheetDescription,
                      baseBottomSheetSizeSelector,
                      baseBottomSheetTitle
                    )
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and id still names that view; for example, if the
    // close icon is absent, id is base_bottom_sheet_close.
    missingId(rootView, id)
  }

  /**
   * Its Nothing return type lets invoke end with this call without a return statement.
   */
  private fun missingId(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
