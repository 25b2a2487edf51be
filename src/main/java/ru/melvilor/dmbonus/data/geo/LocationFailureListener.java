/*
 * Location-task failure callback that resumes the waiting location continuation with null through
 * LocationDataSource.resumeLocation; the exception itself is not passed on.
 */
package ru.melvilor.dmbonus.data.geo;

import com.huawei.hmf.tasks.OnFailureListener;
import kotlinx.coroutines.CancellableContinuation;

public final class LocationFailureListener implements OnFailureListener {

    public final CancellableContinuation continuation;

    public LocationFailureListener(LocationDataSource locationDataSource, CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception exc) {
        LocationDataSource.resumeLocation(this.continuation, null);
    }
}
