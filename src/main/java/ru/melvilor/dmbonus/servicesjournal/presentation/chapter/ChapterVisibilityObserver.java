package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

/**
 * Only a true value starts a ReloadLambda in the view model's scope. False does nothing. A null
 * value throws on unboxing, and a non-Boolean throws ClassCastException.
 */
public final class ChapterVisibilityObserver implements Observer {
    public final ChapterViewModel $fragment;
    @Override
    public final void onChanged(Object obj) {
        boolean bool = (Boolean) obj;
        if (bool) {
            kotlinx.coroutines.h.c(ViewModelKt.getViewModelScope(this.$fragment), null, null, new ReloadLambda(this.$fragment, null), 3);
        }
    }

    public ChapterVisibilityObserver(ChapterViewModel chapterViewModel) {
        this.$fragment = chapterViewModel;
    }
}
