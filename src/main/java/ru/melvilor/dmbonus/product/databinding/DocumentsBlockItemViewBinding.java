/*
 * Wraps the documents_block_item_view layout so callers reach its container LinearLayout and
 * DmTextView title through fields instead of repeated lookups. inflate builds the tree and passes
 * its root to bind. bind finds both views by id, checks each one, and only then builds the object.
 * bind can also wrap a tree that was inflated elsewhere.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DocumentsBlockItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout documentsBlockItemViewLlDocumentContainer;

  @NonNull
  public final DmTextView documentsBlockItemViewTitle;

  private DocumentsBlockItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout documentsBlockItemViewLlDocumentContainer,
      @NonNull DmTextView documentsBlockItemViewTitle) {
    this.rootView = rootView;
    this.documentsBlockItemViewLlDocumentContainer = documentsBlockItemViewLlDocumentContainer;
    this.documentsBlockItemViewTitle = documentsBlockItemViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsBlockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed so that the layout root, not parent, comes back here for bind. Attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.documents_block_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsBlockItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call at the end of the block.
    missingId: {
      id = R.id.documents_block_item_view_ll_document_container;
      LinearLayout documentsBlockItemViewLlDocumentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (documentsBlockItemViewLlDocumentContainer == null) {
        break missingId;
      }

      id = R.id.documents_block_item_view_title;
      DmTextView documentsBlockItemViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (documentsBlockItemViewTitle == null) {
        break missingId;
      }

      return new DocumentsBlockItemViewBinding((ConstraintLayout) rootView,
          documentsBlockItemViewLlDocumentContainer, documentsBlockItemViewTitle);
    }
    // Only a break reaches this line, so id is the first view not found. With just the title
    // missing, the message names documents_block_item_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
