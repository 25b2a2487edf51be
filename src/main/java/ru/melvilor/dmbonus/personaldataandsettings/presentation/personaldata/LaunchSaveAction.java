/*
 * On invoke, starts an UnlinkSocialAccount coroutine with the captured text in the view model's
 * scope. It returns Unit at once and does not wait for the coroutine.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class LaunchSaveAction implements Function0 {
    public final PersonalDataViewModel presenter;
    public final String $text;

    public LaunchSaveAction(PersonalDataViewModel personalDataViewModel, String str) {
        this.presenter = personalDataViewModel;
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = PersonalDataViewModel.zeroValue;
        PersonalDataViewModel presenter = this.presenter;
        presenter.getClass();
        // EmptyCoroutineContext leaves the scope's own context in force, DEFAULT schedules the
        // body right away, and viewModelScope cancels the job when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(presenter), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UnlinkSocialAccount(presenter, this.$text, null));
        return Unit.INSTANCE;
    }
}
