/*
 * View binding for characteristics_new_view, which is always inflated into a parent supplied by
 * the caller. inflate adds the layout to that parent and binds the parent itself, so getRoot()
 * returns the parent, typed as a plain View. bind requires all twelve child views, among them a
 * RecyclerView, a WidgetLabelsItemView and a plain View field named gardient. It throws
 * NullPointerException naming the first id it cannot find.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

public final class CharacteristicsNewViewBinding implements ViewBinding {
    /**
     * Holds whatever View bind received; when built via inflate that is the parent ViewGroup, not
     * a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView article;

    @NonNull
    public final RecyclerView characteristicsRecycler;

    @NonNull
    public final DmTextView country;

    @NonNull
    public final DmTextView material;

    @NonNull
    public final DmTextView moreButton;

    @NonNull
    public final DmTextView productCode;

    @NonNull
    public final DmTextView size;

    @NonNull
    public final DmTextView vendor;

    @NonNull
    public final DmTextView weight;

    @NonNull
    public final DmTextView articleTop;

    /**
     * Typed as plain View, so bind accepts any view type under that id.
     */
    @NonNull
    public final View gardient;

    @NonNull
    public final WidgetLabelsItemView keyAttributesLabels;

    private CharacteristicsNewViewBinding(@NonNull View rootView, @NonNull DmTextView article,
            @NonNull RecyclerView characteristicsRecycler, @NonNull DmTextView country,
            @NonNull DmTextView material, @NonNull DmTextView moreButton,
            @NonNull DmTextView productCode, @NonNull DmTextView size, @NonNull DmTextView vendor,
            @NonNull DmTextView weight, @NonNull DmTextView articleTop, @NonNull View gardient,
            @NonNull WidgetLabelsItemView keyAttributesLabels) {
        this.rootView = rootView;
        this.article = article;
        this.characteristicsRecycler = characteristicsRecycler;
        this.country = country;
        this.material = material;
        this.moreButton = moreButton;
        this.productCode = productCode;
        this.size = size;
        this.vendor = vendor;
        this.weight = weight;
        this.articleTop = articleTop;
        this.gardient = gardient;
        this.keyAttributesLabels = keyAttributesLabels;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings here, there is no overload without a parent and no attachToParent
     * flag: the layout is always attached to parent.
     */
    @NonNull
    public static CharacteristicsNewViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here before
        // inflation, with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this two-argument inflate attaches the inflated content to parent.
        inflater.inflate(R.layout.characteristics_new_view, parent);
        // parent is bound, not the inflated view, so the lookups search parent's children and the
        // binding's root is parent.
        return bind(parent);
    }

    @NonNull
    public static CharacteristicsNewViewBinding bind(@NonNull View rootView) {
        // The twelve lookups run in field order and stop at the first null. id keeps the last id
        // tried, so the error names that view.
        int id;
        missingId: {
            id = R.id.article;
            DmTextView article = ViewBindings.findChildViewById(rootView, id);
            if (article == null) {
                break missingId;
            }

            id = R.id.characteristics_recycler;
            RecyclerView characteristicsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (characteristicsRecycler == null) {
                break missingId;
            }

            id = R.id.country;
            DmTextView country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.material;
            DmTextView material = ViewBindings.findChildViewById(rootView, id);
            if (material == null) {
                break missingId;
            }

            id = R.id.more_button;
            DmTextView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.product_code;
            DmTextView productCode = ViewBindings.findChildViewById(rootView, id);
            if (productCode == null) {
                break missingId;
            }

            id = R.id.size;
            DmTextView size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.vendor;
            DmTextView vendor = ViewBindings.findChildViewById(rootView, id);
            if (vendor == null) {
                break missingId;
            }

            id = R.id.weight;
            DmTextView weight = ViewBindings.findChildViewById(rootView, id);
            if (weight == null) {
                break missingId;
            }

            id = R.id.article_top;
            DmTextView articleTop = ViewBindings.findChildViewById(rootView, id);
            if (articleTop == null) {
                break missingId;
            }

            id = R.id.gardient;
            View gardient = ViewBindings.findChildViewById(rootView, id);
            if (gardient == null) {
                break missingId;
            }

            // Last of the twelve lookups; reaching the return below means every required view was
            // found.
            id = R.id.key_attributes_labels;
            WidgetLabelsItemView keyAttributesLabels = ViewBindings.findChildViewById(rootView, id);
            if (keyAttributesLabels == null) {
                break missingId;
            }

            // rootView is passed through uncast, so unlike the other bindings no root type is
            // imposed here.
            return new CharacteristicsNewViewBinding(rootView, article, characteristicsRecycler,
                    country, material, moreButton, productCode, size, vendor, weight, articleTop,
                    gardient, keyAttributesLabels);
        }
        // Worked case: if article, characteristics_recycler and country are found but material is
        // not, the block breaks with id equal to R.id.material, and the message ends with that
        // id's resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
