/*
 * Binds a refund-rules layout inflated straight into a caller's parent, and that parent becomes
 * the binding's root. The binding exposes three text views: info, more info and title. bind looks
 * them up in that order and throws for the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RefundRulesItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView refundRulesItemViewInfo;

  @NonNull
  public final DmTextView refundRulesItemViewMoreInfo;

  @NonNull
  public final DmTextView refundRulesItemViewTitle;

  private RefundRulesItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView refundRulesItemViewInfo, @NonNull DmTextView refundRulesItemViewMoreInfo,
      @NonNull DmTextView refundRulesItemViewTitle) {
    this.rootView = rootView;
    this.refundRulesItemViewInfo = refundRulesItemViewInfo;
    this.refundRulesItemViewMoreInfo = refundRulesItemViewMoreInfo;
    this.refundRulesItemViewTitle = refundRulesItemViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundRulesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this explicit check rejects null before
    // inflation, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this call attach the inflated views to it; inflating twice into the
    // same parent adds them twice.
    inflater.inflate(R.layout.refund_rules_item_view, parent);
    // Binding the parent rather than the inflated result makes getRoot return the caller's
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static RefundRulesItemViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id set.
    int id;
    // With the info view missing, id keeps refund_rules_item_view_info and the remaining two
    // lookups are skipped.
    missingId: {
      id = R.id.refund_rules_item_view_info;
      DmTextView refundRulesItemViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundRulesItemViewInfo == null) {
        break missingId;
      }

      id = R.id.refund_rules_item_view_more_info;
      DmTextView refundRulesItemViewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundRulesItemViewMoreInfo == null) {
        break missingId;
      }

      id = R.id.refund_rules_item_view_title;
      DmTextView refundRulesItemViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundRulesItemViewTitle == null) {
        break missingId;
      }

      // The root stays a plain View, so no cast can fail here.
      return new RefundRulesItemViewBinding(rootView, refundRulesItemViewInfo,
          refundRulesItemViewMoreInfo, refundRulesItemViewTitle);
    }
    // Reports the failed id by resource name, for example one ending in
    // id/refund_rules_item_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
