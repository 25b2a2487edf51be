package ru.melvilor.dmbonus.cabinet.presentation.bonus.addcant;

/**
 * Injection entry point that the add-cant base fragment casts its Hilt component to.
 */
public interface AddCantInjector {
    public void inject(BonusAddCantFragment fragment);
}
