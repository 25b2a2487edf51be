/*
 * Zero-argument callback chosen by classId. Kind 0 returns an empty String, and every other kind
 * returns DmSelectKt.noOpClick(), so the result type depends only on classId.
 */
package ru.melvilor.dmbonus.basepresentation;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.select.DmSelectKt;

public final class SelectTextProvider implements Function0 {
    public final int classId;

    public SelectTextProvider(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.classId;
        switch (kind) {
            case 0:
                return "";
            default:
                return DmSelectKt.noOpClick();
        }
    }
}
