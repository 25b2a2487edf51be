/*
 * Lets HiltSelectBonusCardSheet inject the dialog fragment from its component.
 */
package ru.melvilor.dmbonus.selectbonuscard.presentation.screen;

public interface SelectBonusCardInjector {
    void injectSelectBonusCard(SelectBonusCardDialogFragment fragment);
}
