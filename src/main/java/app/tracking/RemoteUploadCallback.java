/*
 * Handles the result when EventHelper.action performs the upload. Events from a false result or a
 * failure go back to EventStorage through appendEvents, to be read again by the next flush. A true
 * result logs how many were sent.
 */
package app.tracking;

import com.event.sdk.utils.L;

import java.util.List;

import upload.Callback;

public final class RemoteUploadCallback implements Callback {
    public final List events;

    public RemoteUploadCallback(List list) {
        this.events = list;
    }

    @Override
    public final void onResult(Boolean success) {
        boolean succeeded = success;
        List list = this.events;
        if (!succeeded) {
            EventStorage.getInstance().appendEvents(list);
        } else {
            L.d(list.size() + " events upload success");
        }
    }

    @Override
    public final void onFailure() {
        EventStorage.getInstance().appendEvents(this.events);
    }
}
