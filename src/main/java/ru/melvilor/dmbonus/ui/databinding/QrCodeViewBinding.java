/*
 * Gives typed access to the error button, proportional image and progress bar of the qr_code_view
 * layout. inflate adds the layout to the given parent and binds against that parent, so getRoot
 * returns the parent and not a separately inflated view. bind checks the three children in a fixed
 * order and throws on the first one absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView;

public final class QrCodeViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatButton qrCodeViewError;
    @NonNull
    public final ProportionImageView qrCodeViewImage;
    @NonNull
    public final ProgressBar qrCodeViewProgress;

    private QrCodeViewBinding(@NonNull View view, @NonNull AppCompatButton appCompatButton, @NonNull ProportionImageView proportionImageView, @NonNull ProgressBar progressBar) {
        this.rootView = view;
        this.qrCodeViewError = appCompatButton;
        this.qrCodeViewImage = proportionImageView;
        this.qrCodeViewProgress = progressBar;
    }

    @NonNull
    public static QrCodeViewBinding bind(@NonNull View view) {
        // Lookups go error button, then image, then progress bar. id always holds the last id
        // tried, so a missing image is reported by its own name even though the error button was
        // already found.
        int id = R.ViewIds.qr_code_view_error;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.ViewIds.qr_code_view_image;
            ProportionImageView proportionImageView = (ProportionImageView) ViewBindings.findChildViewById(view, id);
            if (proportionImageView != null) {
                id = R.ViewIds.qr_code_view_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    return new QrCodeViewBinding(view, appCompatButton, proportionImageView, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static QrCodeViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected at runtime despite the annotation. With a parent present, the
        // two-argument inflate attaches the layout to it, and bind then searches beneath that
        // parent.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.qr_code_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
