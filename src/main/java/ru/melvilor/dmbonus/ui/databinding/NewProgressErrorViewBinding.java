package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds the nine children of R.layout.new_progress_error_view. Only bind constructs it, and bind
 * guarantees that none of them is null.
 */
public final class NewProgressErrorViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView newProgressErrorAdditionalText;
    @NonNull
    public final FrameLayout newProgressErrorBullet;
    @NonNull
    public final View newProgressErrorBulletBackground;
    @NonNull
    public final ImageView newProgressErrorBulletIcon;
    @NonNull
    public final MaterialButton newProgressErrorButton;
    @NonNull
    public final ProgressBar newProgressErrorProgress;
    @NonNull
    public final ProgressBar newProgressErrorProgressHorizontal;
    @NonNull
    public final DmTextView newProgressErrorSummary;
    @NonNull
    public final DmTextView newProgressErrorText;

    private NewProgressErrorViewBinding(@NonNull View view, @NonNull DmTextView dmTextView, @NonNull FrameLayout frameLayout, @NonNull View view2, @NonNull ImageView imageView, @NonNull MaterialButton materialButton, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootView = view;
        this.newProgressErrorAdditionalText = dmTextView;
        this.newProgressErrorBullet = frameLayout;
        this.newProgressErrorBulletBackground = view2;
        this.newProgressErrorBulletIcon = imageView;
        this.newProgressErrorButton = materialButton;
        this.newProgressErrorProgress = progressBar;
        this.newProgressErrorProgressHorizontal = progressBar2;
        this.newProgressErrorSummary = dmTextView2;
        this.newProgressErrorText = dmTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewProgressErrorViewBinding bind(@NonNull View view) {
        // Lookups run in this fixed order and stop at the first absent id. Reassigning id before
        // every lookup lets the exception name that id. The order only decides which missing view
        // gets reported when several are absent.
        int id = R.id.new_progress_error_additional_text;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (dmTextView != null) {
            id = R.id.new_progress_error_bullet;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.new_progress_error_bullet_background;
                // Bound as a plain View with no cast, so any view class under this id is accepted.
                View findChildViewById = ViewBindings.findChildViewById(view, id);
                if (findChildViewById != null) {
                    id = R.id.new_progress_error_bullet_icon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.new_progress_error_button;
                        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (materialButton != null) {
                            id = R.id.new_progress_error_progress;
                            // The layout must keep two separate ProgressBar ids, this one and the
                            // horizontal one below. Each is required on its own.
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                id = R.id.new_progress_error_progress_horizontal;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar2 != null) {
                                    id = R.id.new_progress_error_summary;
                                    DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                    if (dmTextView2 != null) {
                                        id = R.id.new_progress_error_text;
                                        DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                        if (dmTextView3 != null) {
                                            return new NewProgressErrorViewBinding(view, dmTextView, frameLayout, findChildViewById, imageView, materialButton, progressBar, progressBar2, dmTextView2, dmTextView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // last id tried, which is the missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewProgressErrorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
        // "parent".
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached straight into viewGroup, and viewGroup is what gets bound, so
        // getRoot() is the caller's parent, not a new view.
        layoutInflater.inflate(R.layout.new_progress_error_view, viewGroup);
        return bind(viewGroup);
    }
}
