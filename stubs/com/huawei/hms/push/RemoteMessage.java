// Stand-in for HMS Push Kit's message (com.huawei.hms.push, not served by any registry): its
// data map and notification block.
package com.huawei.hms.push;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class RemoteMessage implements Parcelable {
    private final Map<String, String> dataOfMap;
    private final Notification notification;

    public RemoteMessage(Map<String, String> dataOfMap, Notification notification) {
        this.dataOfMap = dataOfMap;
        this.notification = notification;
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the data map and drops the notification, and there is no CREATOR to read it
        // back, unlike HMS's RemoteMessage.
        dest.writeMap(dataOfMap);
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
