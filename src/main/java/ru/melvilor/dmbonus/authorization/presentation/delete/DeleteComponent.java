/*
 * Declares the injection method that the base fragment calls once on attach.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete;

public interface DeleteComponent {
    void inject(DeletedAccountFragment fragment);
}
