/*
 * Hilt injection interface that fills dependencies into an InviteFreezeDialog instance.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

public interface InviteFreezeInjector {
    void inject(InviteFreezeDialog dialog);
}
