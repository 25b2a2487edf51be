/*
 * Binds a layout with a FrameLayout root that holds one RecyclerView. bind finds the list by
 * content_rv under the given root and either returns the holder or throws, naming that id's
 * resource.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;

/** View binding of fragment_report_error: the list of the report dialog's fields. */
public final class FragmentReportErrorBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contentRv;

    private FragmentReportErrorBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contentRv) {
        this.rootView = rootView;
        this.contentRv = contentRv;
    }

    @NonNull
    public static FragmentReportErrorBinding bind(@NonNull View rootView) {
        int id = R.id.content_rv;
        RecyclerView contentRv = ViewBindings.findChildViewById(rootView, id);
        if (contentRv != null) {
            // The cast requires the root to be a FrameLayout; any other root fails here with a
            // ClassCastException.
            return new FragmentReportErrorBinding((FrameLayout) rootView, contentRv);
        }
        // Reached only when content_rv is absent, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
