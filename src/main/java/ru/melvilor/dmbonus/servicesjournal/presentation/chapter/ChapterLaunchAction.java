package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invocation starts a new ChapterRefreshLambda in the view model's scope, so its work ends
 * when the view model is cleared.
 */
public final class ChapterLaunchAction implements Function0 {
    public final ChapterViewModel $fragment;
    @Override
    public final Object invoke() {
        kotlinx.coroutines.h.c(ViewModelKt.getViewModelScope(this.$fragment), null, null, new ChapterRefreshLambda(this.$fragment, null), 3);
        return Unit.INSTANCE;
    }

    public ChapterLaunchAction(ChapterViewModel chapterViewModel) {
        this.$fragment = chapterViewModel;
    }
}
