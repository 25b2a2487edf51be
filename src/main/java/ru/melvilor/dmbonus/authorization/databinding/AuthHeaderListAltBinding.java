/*
 * Pairs a HeaderForDialogItemView with a RecyclerView under a LinearLayoutCompat root, keeping the
 * references it is constructed with. Its fields and types match AuthHeaderListBinding exactly,
 * though the two are distinct classes and one cannot be passed where the other is expected.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class AuthHeaderListAltBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final HeaderForDialogItemView header;

  @NonNull
  public final RecyclerView recyclerView;

  public AuthHeaderListAltBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HeaderForDialogItemView header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  /**
   * Exposes the LinearLayoutCompat root typed as View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
