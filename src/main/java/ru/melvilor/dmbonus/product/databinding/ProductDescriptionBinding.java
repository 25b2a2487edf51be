/*
 * Holds the combined product description block under a CombinedProductDescriptionItemView root.
 * Its children are the about-good item, a divider, a title, the characteristics item, the
 * attribute item, a bottom divider and a RecyclerView. CharacteristicsNewItemView and
 * ProductDescriptionAttributeItemView are also the roots of CharacteristicsNewBinding and
 * ProductDescriptionAttributeBinding, so this block nests those whole sub-blocks rather than only
 * plain widgets.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.adoutitem.AboutGoodNewItemView;
import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView;
import ru.melvilor.dmbonus.product.ui.combineddescriptionblock.CombinedProductDescriptionItemView;
import ru.melvilor.dmbonus.product.ui.descriptionattribute.ProductDescriptionAttributeItemView;
import ru.melvilor.dmbonus.uikit.dividerhorizontal.DividerHorizontalItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductDescriptionBinding implements ViewBinding {

    @NonNull
    public final AboutGoodNewItemView aboutGood;

    @NonNull
    public final ProductDescriptionAttributeItemView attribute;

    @NonNull
    public final DividerHorizontalItemView bottomDivider;

    @NonNull
    public final CharacteristicsNewItemView characteristics;

    @NonNull
    public final DividerHorizontalItemView divider;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final CombinedProductDescriptionItemView rootView;

    /**
     * divider and bottomDivider are both DividerHorizontalItemView, and swapping them still
     * compiles. divider comes right after aboutGood, and bottomDivider comes after attribute.
     */
    public ProductDescriptionBinding(@NonNull CombinedProductDescriptionItemView rootView, @NonNull AboutGoodNewItemView aboutGood, @NonNull DividerHorizontalItemView divider, @NonNull DmTextView title, @NonNull CharacteristicsNewItemView characteristics, @NonNull ProductDescriptionAttributeItemView attribute, @NonNull DividerHorizontalItemView bottomDivider, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.aboutGood = aboutGood;
        this.divider = divider;
        this.title = title;
        this.characteristics = characteristics;
        this.attribute = attribute;
        this.bottomDivider = bottomDivider;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
