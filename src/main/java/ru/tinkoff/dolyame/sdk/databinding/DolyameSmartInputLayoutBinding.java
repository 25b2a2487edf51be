/*
 * Holds direct references to the root FrameLayout and five child views. The constructor sets each
 * of them once, and none is ever reassigned. Callers read the public final fields instead of
 * searching the hierarchy, and getRoot returns the root to meet ViewBinding.
 */
package ru.tinkoff.dolyame.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.DolyameXTextInputLayout;
import ru.tinkoff.dolyame.sdk.ui.notsmartfields.view.StateEditText;

/** Binding of dolyame_sf_input_layout as DolyameSmartInputLayout looks its views up. */
public final class DolyameSmartInputLayoutBinding implements ViewBinding {

    /**
     * Kept private so the root is reached only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StateEditText editText;

    @NonNull
    public final LinearLayout leftBaublesContainer;

    @NonNull
    public final LinearLayout rightBaublesContainer;

    @NonNull
    public final DolyameXTextInputLayout textInputLayout;

    @NonNull
    public final FrameLayout touchInterceptor;

    public DolyameSmartInputLayoutBinding(@NonNull FrameLayout rootView, @NonNull StateEditText editText,
            @NonNull LinearLayout leftBaublesContainer, @NonNull LinearLayout rightBaublesContainer,
            @NonNull DolyameXTextInputLayout textInputLayout, @NonNull FrameLayout touchInterceptor) {
        this.rootView = rootView;
        this.editText = editText;
        this.leftBaublesContainer = leftBaublesContainer;
        this.rightBaublesContainer = rightBaublesContainer;
        this.textInputLayout = textInputLayout;
        this.touchInterceptor = touchInterceptor;
    }

    /**
     * Returns FrameLayout, narrowing ViewBinding's View type, so callers need no cast to use the
     * root as a FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
