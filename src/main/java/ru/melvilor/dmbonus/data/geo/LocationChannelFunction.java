/*
 * Function1 whose invoke branches on an id fixed by the constructor. The u constructor (id 0)
 * passes each Location to g on the target and then calls n with null. The Context constructor (id
 * 1) returns NormalStyle.loadDrawable for the Integer argument.
 */
package ru.melvilor.dmbonus.data.geo;

import android.content.Context;
import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.u;
import kotlinx.coroutines.channels.x;

import ru.melvilor.dmbonus.uikit.switchItem.style.NormalStyle;

public final class LocationChannelFunction implements Function1 {

    public final int id;

    public final Object target;

    public LocationChannelFunction(LocationDataSource locationDataSource, u uVar) {
        this.id = 0;
        this.target = uVar;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                x sendChannel = (u) this.target;
                sendChannel.g((Location) obj);
                sendChannel.n(null);
                return Unit.INSTANCE;
            default:
                return NormalStyle.loadDrawable((Context) this.target, (Integer) obj);
        }
    }

    public LocationChannelFunction(Context context) {
        this.id = 1;
        this.target = context;
    }
}
