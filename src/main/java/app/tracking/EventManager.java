/*
 * Collects analytics events in a process-wide singleton and uploads them in batches. enqueue posts
 * each event to a single-thread executor. flush pulls events saved on disk into the in-memory
 * collection and sends the combined list. flushEvents installs a fresh collection before
 * uploading. It uses EventHelper.action when one is set and the built-in batcher otherwise. Both
 * callbacks write a failed batch back to disk.
 */
package app.tracking;

import com.applovin.exoplayer2.d.EventBatchUploader;
import com.event.sdk.model.AppEvent;
import com.event.sdk.model.AppEventCollection;
import com.event.sdk.model.enums.FlushReason;
import com.event.sdk.utils.EventHelper;
import com.event.sdk.utils.L;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class EventManager {
    /**
     * volatile so that any thread calling flush sees the collection installed by the last
     * flushEvents.
     */
    public volatile AppEventCollection events = new AppEventCollection();
    public ScheduledFuture flushTask = null;
    public final EventBatchUploader batcher = new EventBatchUploader(7);
    public UUID sessionId = null;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static volatile EventManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public final void enqueue(AppEvent appEvent) {
        L.d("add appEvent:" + appEvent);
        this.executor.execute(new androidx.core.content.res.TrackingOrWindowTask(this, appEvent, 8));
    }

    public final void flush(FlushReason flushReason) {
        // loadFromDisk also empties the stored file. Events read here live only in memory until an
        // upload callback saves them again on failure.
        this.events.addEvent(EventStorage.getInstance().loadFromDisk());
        flushEvents(flushReason, this.events.getEvents());
    }

    public final void flushEvents(FlushReason flushReason, List<AppEvent> list) {
        L.d(String.format(Locale.ENGLISH, "Flushing %d events due to %s.", new Object[]{Integer.valueOf(list.size()), flushReason}));
        // Replacing the collection instead of clearing it leaves the list being uploaded
        // unchanged, while new events go to the fresh collection.
        this.events = new AppEventCollection();
        UploadAction action = EventHelper.action;
        if (action == null) {
            this.batcher.upload(list, new LocalUploadCallback(list));
        } else {
            action.upload(list, new RemoteUploadCallback(list));
        }
    }
}
