/*
 * Builds a FiltersScreenBinding by hand from an inflated root view. It looks up six required
 * children by id in a fixed order. At the first one that is missing, it throws a
 * NullPointerException naming that id's resource. The root view is passed twice, as the binding's
 * root and as its last field.
 */
package ru.melvilor.dmbonus.filters2.presentation

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DmSafeRecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import ru.melvilor.dmbonus.filters2.databinding.FiltersScreenBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

public class FiltersViewBinder : (View) -> FiltersScreenBinding {
  override fun invoke(rootView: View): FiltersScreenBinding {
    // Holds the id of the view being looked up, for the error message
    var id = R.id.ablFilters
    val ablFilters = ViewBindings.findChildViewById(rootView, R.id.ablFilters) as AppBarLayout?
    if (ablFilters != null) {
      // id is moved on before each lookup. After a failed lookup it therefore still names the
      // missing view. For example, if the app bar and the progress view are found but the recycler
      // is not, the error reports dm_safe_recycler_view.
      id = R.id.big_progress_error_view
      val bigProgressErrorView = ViewBindings.findChildViewById(rootView, R.id.big_progress_error_view) as BigProgressErrorView?
      if (bigProgressErrorView != null) {
        id = R.id.dm_safe_recycler_view
        val dmSafeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.dm_safe_recycler_view) as DmSafeRecyclerView?
        if (dmSafeRecyclerView != null) {
          id = R.id.dm_toolbar_view
          val dmToolbarView = ViewBindings.findChildViewById(rootView, R.id.dm_toolbar_view) as AppBarItemView?
          if (dmToolbarView != null) {
            id = R.id.dragger_delimetr
            val draggerDelimetr = ViewBindings.findChildViewById(rootView, R.id.dragger_delimetr) as View?
            if (draggerDelimetr != null) {
              id = R.id.filter_fragment_button
              val filterFragmentButton = ViewBindings.findChildViewById(rootView, R.id.filter_fragment_button) as MainButtonContainerView?
              if (filterFragmentButton != null) {
                // A root that is not a FrameLayout fails here with a ClassCastException, not with
                // the NullPointerException below.
                val frameLayout = rootView as FrameLayout
                return FiltersScreenBinding(
                    frameLayout,
                    ablFilters,
                    bigProgressErrorView,
                    dmSafeRecyclerView,
                    dmToolbarView,
                    draggerDelimetr,
                    filterFragmentButton,
                    frameLayout)
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, with id holding the last id that was tried.
    val resourceName = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
