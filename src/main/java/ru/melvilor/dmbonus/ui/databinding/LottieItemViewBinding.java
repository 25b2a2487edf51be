/*
 * Binds a layout whose views are added straight into a caller's container, pairing a TextItemView
 * plaque with a LottieAnimationView. Inflate puts the layout's views into the given parent and
 * then binds that parent, so the parent itself becomes the root this binding reports. Bind can
 * also be called on any view that already contains both ids beneath it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.text.TextItemView;

public final class LottieItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextItemView lottieItemAdsPlaque;

    @NonNull
    public final LottieAnimationView lottieItemView;

    private LottieItemViewBinding(@NonNull View rootView, @NonNull TextItemView lottieItemAdsPlaque,
            @NonNull LottieAnimationView lottieItemView) {
        this.rootView = rootView;
        this.lottieItemAdsPlaque = lottieItemAdsPlaque;
        this.lottieItemView = lottieItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no detached or optional-parent form, because the views have to go into an existing
     * parent.
     */
    @NonNull
    public static LottieItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // with a NullPointerException that names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, so the lookups in bind find the
        // new views among parent's descendants. Binding parent rather than the inflated result
        // keeps the container as the root.
        inflater.inflate(R.layout.lottie_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LottieItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lottie_item_ads_plaque;
            TextItemView lottieItemAdsPlaque = (TextItemView) ViewBindings.findChildViewById(rootView, id);
            if (lottieItemAdsPlaque == null) {
                break missingId;
            }

            id = R.id.lottie_item_view;
            LottieAnimationView lottieItemView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieItemView == null) {
                break missingId;
            }

            // rootView is stored uncast, because the root is whatever container was passed in.
            return new LottieItemViewBinding(rootView, lottieItemAdsPlaque, lottieItemView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
