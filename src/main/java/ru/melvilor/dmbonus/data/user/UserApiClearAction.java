/*
 * RxJava Action that forgets the current user. run takes the UserSelfHolder from the repository
 * and sets its user to null while synchronized on that holder, so other code locking the same
 * holder sees the change at once.
 */
package ru.melvilor.dmbonus.data.user;

import io.reactivex.rxjava3.functions.Action;

import ru.melvilor.dmbonus.user.api.UserSelfHolder;

public final class UserApiClearAction implements Action {
    public final UserRepositoryImpl repository;

    public UserApiClearAction(UserRepositoryImpl userRepositoryImpl) {
        this.repository = userRepositoryImpl;
    }

    @Override
    public final void run() {
        UserSelfHolder holder = this.repository.getUserDataSource();
        // Drop the cached user while holding the holder's lock
        synchronized (holder) {
            holder.setUser(null);
        }
    }
}
