/*
 * Zero-argument callback that starts a ChapterRefreshLambda coroutine in the stored
 * ChapterViewModel's viewModelScope and returns Unit at once, without waiting for it to finish.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChapterLaunchAction implements Function0 {
    /**
     * Holds a ChapterViewModel despite its name; coroutines launched in its viewModelScope are
     * cancelled when it is cleared.
     */
    public final ChapterViewModel $fragment;
    @Override
    public final Object invoke() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.$fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChapterRefreshLambda(this.$fragment, null));
        return Unit.INSTANCE;
    }

    public ChapterLaunchAction(ChapterViewModel chapterViewModel) {
        this.$fragment = chapterViewModel;
    }
}
