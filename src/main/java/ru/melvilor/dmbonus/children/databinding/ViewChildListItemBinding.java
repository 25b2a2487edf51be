/*
 * Holds typed references to one child row's picture, name and birth info views. The constructor is
 * private, so inflate is the only way in this code to create one.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;

/** One child row (view_child_list_item, merged into ChildListItemView): picture, name, birth info. */
public final class ViewChildListItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView childListImg;
    @NonNull
    public final TextView childListName;
    @NonNull
    public final TextView childListBirthInfo;

    private ViewChildListItemBinding(@NonNull View rootView, @NonNull ImageView childListImg,
                                     @NonNull TextView childListName, @NonNull TextView childListBirthInfo) {
        this.rootView = rootView;
        this.childListImg = childListImg;
        this.childListName = childListName;
        this.childListBirthInfo = childListBirthInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent must be the row's own container: the layout is added straight into it, and the
     * parent becomes the binding's root.
     */
    @NonNull
    public static ViewChildListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a non-null root attaches the views to parent, so the returned view is not
        // kept. The lookups below search parent instead.
        inflater.inflate(R.layout.view_child_list_item, parent);
        return new ViewChildListItemBinding(parent,
                parent.findViewById(R.id.child_list_img),
                parent.findViewById(R.id.child_list_name),
                parent.findViewById(R.id.child_list_birth_info));
    }
}
