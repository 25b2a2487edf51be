package ru.melvilor.dmbonus.requestpermission.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RequestPermissionBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The ImageView comes first and the root second. getRoot returns the ConstraintLayout, never
     * the ImageView.
     */
    public RequestPermissionBinding(@NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
