/*
 * Holds a LinearLayoutCompat root with a HeaderForDialogItemView header and a RecyclerView,
 * exactly as AuthHeaderListAltBinding does; all three references come from the constructor and
 * getRoot returns the root.
 */
package ru.melvilor.dmbonus.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class AuthHeaderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final HeaderForDialogItemView header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Takes the root first, then header, then recyclerView, and stores each unchanged.
   */
  public AuthHeaderListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HeaderForDialogItemView header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
