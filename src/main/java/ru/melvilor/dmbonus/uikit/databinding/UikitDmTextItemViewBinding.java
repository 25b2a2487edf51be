/*
 * Binds a layout whose root is a FrameLayout with one DmTextView child, exposing that root both as
 * the binding's root and as backgroundLayout. Unlike the parent-based bindings, inflate builds a
 * standalone root, optionally adds it to a parent, and then binds that root.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitDmTextItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final DmTextView textView;

  private UikitDmTextItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundLayout, @NonNull DmTextView textView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitDmTextItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitDmTextItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so attaching is done explicitly below; with attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.uikit_dm_text_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDmTextItemViewBinding bind(@NonNull View rootView) {
    // The root itself is the background layout.
    FrameLayout backgroundLayout = (FrameLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even if textView exists.
    int id;
    missingId: {
      id = R.id.textView;
      DmTextView textView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, so rootView and backgroundLayout always refer to one
      // object.
      return new UikitDmTextItemViewBinding(backgroundLayout, backgroundLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
