/*
 * Wraps the recycler container layout. inflate adds that layout to a caller's parent and passes
 * the parent to bind. bind finds the required RecyclerView below the parent and keeps both
 * references for callers.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class RecyclerContainerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerContainerRecycler;

  private RecyclerContainerViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerContainerRecycler) {
    this.rootView = rootView;
    this.recyclerContainerRecycler = recyclerContainerRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerContainerViewBinding bind(@NonNull View rootView) {
    // A missing view is reported here by its resource name, so the public recycler field is never
    // left null once a binding exists.
    RecyclerView recyclerContainerRecycler = ViewBindings.findChildViewById(rootView, R.id.recycler_container_recycler);
    if (recyclerContainerRecycler == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_container_recycler)));
    }
    return new RecyclerContainerViewBinding(rootView, recyclerContainerRecycler);
  }

  @NonNull
  public static RecyclerContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs at runtime despite the NonNull annotation, because the annotation alone does
    // not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the content to parent and returns
    // parent. That is why bind searches from parent, and why getRoot later returns the caller's
    // ViewGroup rather than a new view.
    inflater.inflate(R.layout.recycler_container_view, parent);
    return bind(parent);
  }
}
