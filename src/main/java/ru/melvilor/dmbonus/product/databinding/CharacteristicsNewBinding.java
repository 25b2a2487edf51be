package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

/**
 * References the views of one characteristics item. The root is the CharacteristicsNewItemView.
 */
public final class CharacteristicsNewBinding implements ViewBinding {

    @NonNull
    public final DmTextView footer;

    @NonNull
    public final WidgetLabelsItemView labels;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View separator;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final CharacteristicsNewItemView rootView;

    @NonNull
    public final DmTextView valueOne;

    @NonNull
    public final DmTextView valueThree;

    @NonNull
    public final DmTextView valueTwo;

    /**
     * Six DmTextView arguments are told apart only by position: title, subtitle, valueOne,
     * valueTwo, valueThree, and footer last after recycler. A mix-up compiles and wires the wrong
     * text.
     */
    public CharacteristicsNewBinding(@NonNull CharacteristicsNewItemView characteristicsNewItemView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull View view, @NonNull WidgetLabelsItemView widgetLabelsItemView, @NonNull DmTextView dmTextView3, @NonNull DmTextView dmTextView4, @NonNull DmTextView dmTextView5, @NonNull RecyclerView recyclerView, @NonNull DmTextView dmTextView6) {
        this.rootView = characteristicsNewItemView;
        this.title = dmTextView;
        this.subtitle = dmTextView2;
        this.separator = view;
        this.labels = widgetLabelsItemView;
        this.valueOne = dmTextView3;
        this.valueTwo = dmTextView4;
        this.valueThree = dmTextView5;
        this.recycler = recyclerView;
        this.footer = dmTextView6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
