/*
 * Typed access to this payment dialog's layout: a finish button, a status icon and two text views,
 * found under the ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. getRoot and the root field return the same view.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quasavia.sdk.R;

public final class DialogCpsdkPaymentMirpayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final ImageView iconStatus;

  /**
   * Holds the same reference as rootView, because the layout's top element is the ConstraintLayout
   * itself.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textStatus;

  private DialogCpsdkPaymentMirpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFinish, @NonNull ImageView iconStatus, @NonNull ConstraintLayout root,
      @NonNull TextView textDescription, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.iconStatus = iconStatus;
    this.root = root;
    this.textDescription = textDescription;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpsdkPaymentMirpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpsdkPaymentMirpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The view is attached separately, so bind
    // receives the inflated root rather than the parent that attaching inflation would return.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_mirpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpsdkPaymentMirpayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the lookup that was in progress, so a missing text_status is reported as
    // text_status.
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout's top element is some other view type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new DialogCpsdkPaymentMirpayBinding((ConstraintLayout) rootView, buttonFinish,
          iconStatus, root, textDescription, textStatus);
    }
    // The resource name, not the raw integer, goes into the exception message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
