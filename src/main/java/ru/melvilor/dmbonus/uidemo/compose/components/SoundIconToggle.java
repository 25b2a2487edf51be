/*
 * Function0 that switches a MutableState between the two DmPlayerDefaults.SoundIcon values each
 * time it is invoked, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerDefaults;
import androidx.compose.runtime.MutableState;

public final class SoundIconToggle implements Function0 {
    public final MutableState state;

    public SoundIconToggle(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.state;
        // The check is by reference. SOUND_ON becomes SOUND_OFF, and anything else, null included,
        // becomes SOUND_ON.
        state.setValue(state.getValue() == DmPlayerDefaults.SoundIcon.SOUND_ON ? DmPlayerDefaults.SoundIcon.SOUND_OFF : DmPlayerDefaults.SoundIcon.SOUND_ON);
        return Unit.INSTANCE;
    }
}
