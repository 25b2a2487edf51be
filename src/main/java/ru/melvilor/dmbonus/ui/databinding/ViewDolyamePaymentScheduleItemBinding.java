/*
 * Wraps a layout that has no ID'd children, so the binding carries only its root view. inflate
 * adds the layout's content into the given parent and binds that parent, which makes the parent
 * the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ViewDolyamePaymentScheduleItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ViewDolyamePaymentScheduleItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewDolyamePaymentScheduleItemBinding bind(@NonNull View view) {
        // With no children to look up, the only check is that the view itself is non-null. A null
        // view throws a NullPointerException with the message "rootView".
        if (view != null) {
            return new ViewDolyamePaymentScheduleItemBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewDolyamePaymentScheduleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The content is attached to viewGroup, and viewGroup, not the inflated content, is
            // what gets wrapped as the root.
            layoutInflater.inflate(R.layout.view_dolyame_payment_schedule_item, viewGroup);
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
