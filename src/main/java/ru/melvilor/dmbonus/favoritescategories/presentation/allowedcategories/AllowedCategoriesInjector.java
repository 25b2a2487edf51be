package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories;

// Внедряет зависимости во фрагмент; реализуется сгенерированным компонентом Hilt.
public interface AllowedCategoriesInjector {

    /**
     * The base class calls this at most once per instance, guarded by its injected flag.
     */
    void inject(AllowedCategoriesFragment fragment);
}
