package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories;

// Внедряет зависимости во фрагмент; реализуется сгенерированным компонентом Hilt.
public interface SelectedCategoriesInjector {

    /**
     * The base dialog calls this once per instance, guarded by its injected flag.
     */
    void inject(SelectedCategoriesFragment fragment);
}
