package ru.melvilor.dmbonus.mainpage.main.promotionspage;

public interface PromotionsFragmentInjector {
    /**
     * Called at most once per fragment, guarded by the injected flag.
     */
    void injectPromotionsFragment(PromotionsPageFragment fragment);
}
