/*
 * A no-argument callback whose result depends on an id fixed at construction: id 0 returns Unit,
 * and any other id returns DmTextItemView.createDefault().
 */
package ru.melvilor.dmbonus.uidemo.compose.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;

public final class SwitchAction implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int id;

    public SwitchAction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case, so negative and large ids all take the default branch.
        switch (this.id) {
            case 0:
                return Unit.INSTANCE;
            default:
                return DmTextItemView.createDefault();
        }
    }
}
