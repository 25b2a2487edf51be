/*
 * Holds direct references to the views of the characteristics block, so callers reach them without
 * repeated lookups. These are a title and a subtitle, a separator, a labels widget, three value
 * texts, a RecyclerView and a footer. The constructor only stores what it is given, and getRoot
 * hands back the CharacteristicsNewItemView that contains them all.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.characteristicsitem.CharacteristicsNewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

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
     * Six of the nine child parameters are DmTextView, so passing them out of order still
     * compiles. The order here is title, subtitle, separator, labels, valueOne, valueTwo,
     * valueThree, recycler, footer, which differs from the field order above.
     */
    public CharacteristicsNewBinding(@NonNull CharacteristicsNewItemView rootView, @NonNull DmTextView title, @NonNull DmTextView subtitle, @NonNull View separator, @NonNull WidgetLabelsItemView labels, @NonNull DmTextView valueOne, @NonNull DmTextView valueTwo, @NonNull DmTextView valueThree, @NonNull RecyclerView recycler, @NonNull DmTextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.separator = separator;
        this.labels = labels;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.recycler = recycler;
        this.footer = footer;
    }

    /**
     * Satisfies ViewBinding by returning the CharacteristicsNewItemView that was passed first to
     * the constructor, typed as a plain View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
