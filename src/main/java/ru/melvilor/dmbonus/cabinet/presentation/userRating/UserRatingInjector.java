/*
 * Component contract cast from generatedComponent to inject dependencies into a UserRatingFragment
 * on attach.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating;

public interface UserRatingInjector {
    void inject(UserRatingFragment fragment);
}
