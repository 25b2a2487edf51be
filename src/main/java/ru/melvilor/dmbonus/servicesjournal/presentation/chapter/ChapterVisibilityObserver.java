/*
 * LiveData observer that launches a ReloadLambda coroutine in the view model's scope each time it
 * receives true, and does nothing for false.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChapterVisibilityObserver implements Observer {
    public final ChapterViewModel $fragment;
    @Override
    public final void onChanged(Object obj) {
        // Unboxing means a null value throws NullPointerException rather than being treated as
        // false.
        boolean bool = (Boolean) obj;
        if (bool) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.$fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadLambda(this.$fragment, null));
        }
    }

    public ChapterVisibilityObserver(ChapterViewModel chapterViewModel) {
        this.$fragment = chapterViewModel;
    }
}
