/*
 * Location-task success callback that passes the reported Location to g on the stored u target and
 * then calls n with null.
 */
package ru.melvilor.dmbonus.data.geo;

import android.location.Location;

import com.huawei.hmf.tasks.OnSuccessListener;

import kotlinx.coroutines.channels.u;
import kotlinx.coroutines.channels.x;

public final class LocationSuccessListener implements OnSuccessListener<Location> {

    public final u channel;

    public LocationSuccessListener(LocationDataSource locationDataSource, u uVar) {
        this.channel = uVar;
    }

    @Override
    public final void onSuccess(Location location) {
        x sendChannel = this.channel;
        sendChannel.g(location);
        sendChannel.n(null);
    }
}
