package ru.melvilor.dmbonus.echecks.presentation.email;

public interface EmailScreenComponent {

    /**
     * Invoked at most once per fragment, guarded by the injected flag in EmailScreenHiltFragment.
     */
    void injectEmailScreen(ElectronicCheckEmailFragment electronicCheckEmailFragment);
}
