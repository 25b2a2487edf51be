/*
 * Binds this payment dialog's layout, which holds a ComposeView and a drag-handle image under a
 * ConstraintLayout root. inflate creates the views and calls bind. bind looks up the two children
 * by ID and throws a NullPointerException naming the first one it cannot find. The root field and
 * getRoot both return the root view.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quasavia.sdk.R;

public final class DialogCpsdkPaymentSbpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container for Compose content inside this view-based layout; it is looked up first, so its
   * absence is reported before that of the handle.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imageDragHandle;

  @NonNull
  public final ConstraintLayout root;

  private DialogCpsdkPaymentSbpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ImageView imageDragHandle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.imageDragHandle = imageDragHandle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpsdkPaymentSbpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpsdkPaymentSbpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attachment is done by hand so that bind works
    // on the inflated root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_sbp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpsdkPaymentSbpBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If compose_view is
    // present but image_drag_handle is not, image_drag_handle is reported.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.image_drag_handle;
      ImageView imageDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (imageDragHandle == null) {
        break missingId;
      }

      // The root element is the ConstraintLayout itself; a different root type throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogCpsdkPaymentSbpBinding((ConstraintLayout) rootView, composeView,
          imageDragHandle, root);
    }
    // The resource name is used in place of the integer ID so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
