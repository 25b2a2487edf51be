/*
 * Holds the views of a battle pass button item rooted at a BattlePassButtonItemView, so callers
 * reach background, text and progress without repeated lookups; getRoot returns that root.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.battlepass.ui.BattlePassButtonItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView;
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView;

public final class BattlePassButtonBinding implements ViewBinding {
    @NonNull
    public final ButtonBackgroundView background;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final BattlePassButtonItemView root;
    @NonNull
    public final CompoundIconTextItemView text;

    /**
     * Each argument is stored as given; the parameter order is root, background, text, progress,
     * which differs from the order the fields are declared in.
     */
    public BattlePassButtonBinding(@NonNull BattlePassButtonItemView root, @NonNull ButtonBackgroundView background, @NonNull CompoundIconTextItemView text, @NonNull ProgressBar progress) {
        this.root = root;
        this.background = background;
        this.text = text;
        this.progress = progress;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
