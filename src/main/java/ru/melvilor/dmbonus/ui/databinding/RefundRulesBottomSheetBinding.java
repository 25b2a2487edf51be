/*
 * Binds the refund rules bottom sheet, whose root must be a LinearLayout holding an HTML-capable
 * text view and a title text view. Each inflate overload inflates the layout detached, optionally
 * adds it to a parent, and passes the new root to bind. bind resolves both children by ID and
 * fails fast if either is absent. The same LinearLayout instance is stored twice, as the private
 * root and as the public refundRulesBottomSheet field.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RefundRulesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout refundRulesBottomSheet;

  @NonNull
  public final HtmlTextView refundRulesBottomSheetText;

  @NonNull
  public final DmTextView refundRulesBottomSheetTitle;

  private RefundRulesBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout refundRulesBottomSheet, @NonNull HtmlTextView refundRulesBottomSheetText,
      @NonNull DmTextView refundRulesBottomSheetTitle) {
    this.rootView = rootView;
    this.refundRulesBottomSheet = refundRulesBottomSheet;
    this.refundRulesBottomSheetText = refundRulesBottomSheetText;
    this.refundRulesBottomSheetTitle = refundRulesBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundRulesBottomSheetBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if bind gets a root of any other type. The root also
    // serves as the refundRulesBottomSheet view.
    LinearLayout refundRulesBottomSheet = (LinearLayout) rootView;

    // The text view is looked up before the title, so when both are absent the exception names the
    // text view's ID.
    HtmlTextView refundRulesBottomSheetText = ViewBindings.findChildViewById(rootView, R.id.refund_rules_bottom_sheet_text);
    if (refundRulesBottomSheetText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.refund_rules_bottom_sheet_text)));
    }

    DmTextView refundRulesBottomSheetTitle = ViewBindings.findChildViewById(rootView, R.id.refund_rules_bottom_sheet_title);
    if (refundRulesBottomSheetTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.refund_rules_bottom_sheet_title)));
    }

    return new RefundRulesBottomSheetBinding((LinearLayout) rootView, refundRulesBottomSheet,
        refundRulesBottomSheetText, refundRulesBottomSheetTitle);
  }

  @NonNull
  public static RefundRulesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the new root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundRulesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.refund_rules_bottom_sheet, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
