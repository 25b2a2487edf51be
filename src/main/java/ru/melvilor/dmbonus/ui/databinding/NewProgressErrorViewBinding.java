/*
 * Wraps the new_progress_error_view layout in a holder with one final field per child view. The
 * children are a bullet made of a frame, a background and an icon, a button, two progress bars and
 * three text views. bind looks up the nine children by id, each one only after the one before it
 * is found. It throws a NullPointerException naming the first absent id, and on success it builds
 * the holder. inflate adds the layout into the given parent and binds that parent, so getRoot
 * returns the caller's own view. Holders never change after construction.
 */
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

public final class NewProgressErrorViewBinding implements ViewBinding {
    /**
     * Whatever view bind received; the nine children are looked up among its descendants, never
     * matched against it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final DmTextView newProgressErrorAdditionalText;
    @NonNull
    public final FrameLayout newProgressErrorBullet;
    /**
     * Declared as a plain View, so bind applies no cast here and a view of any class with this id
     * is accepted.
     */
    @NonNull
    public final View newProgressErrorBulletBackground;
    @NonNull
    public final ImageView newProgressErrorBulletIcon;
    @NonNull
    public final MaterialButton newProgressErrorButton;
    /**
     * The round and horizontal progress bars have separate ids, and bind requires both to be
     * present before it builds the holder.
     */
    @NonNull
    public final ProgressBar newProgressErrorProgress;
    @NonNull
    public final ProgressBar newProgressErrorProgressHorizontal;
    @NonNull
    public final DmTextView newProgressErrorSummary;
    @NonNull
    public final DmTextView newProgressErrorText;

    /**
     * Private; bind is the only caller, and it passes views already proven non-null.
     */
    private NewProgressErrorViewBinding(@NonNull View rootView, @NonNull DmTextView newProgressErrorAdditionalText, @NonNull FrameLayout newProgressErrorBullet, @NonNull View newProgressErrorBulletBackground, @NonNull ImageView newProgressErrorBulletIcon, @NonNull MaterialButton newProgressErrorButton, @NonNull ProgressBar newProgressErrorProgress, @NonNull ProgressBar newProgressErrorProgressHorizontal, @NonNull DmTextView newProgressErrorSummary, @NonNull DmTextView newProgressErrorText) {
        this.rootView = rootView;
        this.newProgressErrorAdditionalText = newProgressErrorAdditionalText;
        this.newProgressErrorBullet = newProgressErrorBullet;
        this.newProgressErrorBulletBackground = newProgressErrorBulletBackground;
        this.newProgressErrorBulletIcon = newProgressErrorBulletIcon;
        this.newProgressErrorButton = newProgressErrorButton;
        this.newProgressErrorProgress = newProgressErrorProgress;
        this.newProgressErrorProgressHorizontal = newProgressErrorProgressHorizontal;
        this.newProgressErrorSummary = newProgressErrorSummary;
        this.newProgressErrorText = newProgressErrorText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewProgressErrorViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and left unchanged on failure. For example, if the
        // bullet frame and background are found but the icon is missing, id is
        // R.id.new_progress_error_bullet_icon at the throw, and the button and later views are
        // never searched.
        int id = R.id.new_progress_error_additional_text;
        DmTextView newProgressErrorAdditionalText = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (newProgressErrorAdditionalText != null) {
            id = R.id.new_progress_error_bullet;
            FrameLayout newProgressErrorBullet = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (newProgressErrorBullet != null) {
                id = R.id.new_progress_error_bullet_background;
                // This result is not cast, so absence is the only way this lookup can fail.
                View newProgressErrorBulletBackground = ViewBindings.findChildViewById(view, id);
                if (newProgressErrorBulletBackground != null) {
                    id = R.id.new_progress_error_bullet_icon;
                    ImageView newProgressErrorBulletIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (newProgressErrorBulletIcon != null) {
                        id = R.id.new_progress_error_button;
                        // A view with this id that is not a MaterialButton makes the cast throw
                        // ClassCastException instead of the NullPointerException below.
                        MaterialButton newProgressErrorButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                        if (newProgressErrorButton != null) {
                            id = R.id.new_progress_error_progress;
                            ProgressBar newProgressErrorProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (newProgressErrorProgress != null) {
                                id = R.id.new_progress_error_progress_horizontal;
                                ProgressBar newProgressErrorProgressHorizontal = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (newProgressErrorProgressHorizontal != null) {
                                    id = R.id.new_progress_error_summary;
                                    DmTextView newProgressErrorSummary = (DmTextView) ViewBindings.findChildViewById(view, id);
                                    if (newProgressErrorSummary != null) {
                                        id = R.id.new_progress_error_text;
                                        DmTextView newProgressErrorText = (DmTextView) ViewBindings.findChildViewById(view, id);
                                        if (newProgressErrorText != null) {
                                            // Reached only when all nine lookups succeeded, which
                                            // keeps the @NonNull fields true.
                                            return new NewProgressErrorViewBinding(view, newProgressErrorAdditionalText, newProgressErrorBullet, newProgressErrorBulletBackground, newProgressErrorBulletIcon, newProgressErrorButton, newProgressErrorProgress, newProgressErrorProgressHorizontal, newProgressErrorSummary, newProgressErrorText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name in the message comes from view's own Resources, so it resolves ids
        // defined in this module's R class.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NewProgressErrorViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Rejects a null parent even though it is annotated @NonNull, because inflating into null
        // and then binding it would fail later with a less clear error.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached straight into parent, and parent is what gets bound, so
        // getRoot() is the caller's parent, not a new view.
        layoutInflater.inflate(R.layout.new_progress_error_view, parent);
        return bind(parent);
    }
}
