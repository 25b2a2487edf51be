package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.screen.terms;

/**
 * Инжектор зависимостей для фрагмента условий.
 */
public interface FragmentInjector {
    /**
     * Called from HiltBaseFragment.onAttach at most once per fragment instance.
     */
    void inject(PetTermsDialogFragment fragment);
}
