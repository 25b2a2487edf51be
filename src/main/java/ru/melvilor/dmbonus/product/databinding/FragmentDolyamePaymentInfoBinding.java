/*
 * Wraps the fragment_dolyame_payment_info layout, exposing a close ImageView, a BigButtItemView
 * and a RecyclerView as final fields. Both inflate overloads end in bind. bind looks the three
 * views up in the order close_image, button, recycler, and builds the binding only when all three
 * are found. getRoot returns the ConstraintLayout at the top of that tree.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;

/**
 * The constructor is private, so an instance comes only from bind, and each field has passed a
 * null check before it is stored.
 */
public final class FragmentDolyamePaymentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final BigButtItemView dolyamePaymentInfoButton;

  @NonNull
  public final RecyclerView dolyamePaymentInfoRecycler;

  private FragmentDolyamePaymentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull BigButtItemView dolyamePaymentInfoButton,
      @NonNull RecyclerView dolyamePaymentInfoRecycler) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.dolyamePaymentInfoButton = dolyamePaymentInfoButton;
    this.dolyamePaymentInfoRecycler = dolyamePaymentInfoRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDolyamePaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root from. This
    // overload therefore leaves sizing to whoever later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDolyamePaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dolyame_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDolyamePaymentInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_image;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.dolyame_payment_info_button;
      BigButtItemView dolyamePaymentInfoButton = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
      if (dolyamePaymentInfoButton == null) {
        break missingId;
      }

      id = R.id.dolyame_payment_info_recycler;
      RecyclerView dolyamePaymentInfoRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dolyamePaymentInfoRecycler == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, since only its
      // children were checked above.
      return new FragmentDolyamePaymentInfoBinding((ConstraintLayout) rootView, closeImage,
          dolyamePaymentInfoButton, dolyamePaymentInfoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
