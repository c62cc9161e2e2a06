/*
 * Each task holds a manager, an event and a tag. run appends the event to manager.events before
 * calling flush with EXPLICIT, so the event is already in the buffer when the flush starts.
 */
package tasks;

import app.tracking.EventManager;

import com.event.sdk.model.AppEvent;
import com.event.sdk.model.enums.FlushReason;

/**
 * Runs on the EventManager executor: adds the event to the buffer and uploads the buffer at once.
 */
public final class FlushEventTask implements Runnable {
    public final EventManager manager;
    public final AppEvent event;
    public final int tag;

    public FlushEventTask(EventManager manager, AppEvent event, int tag) {
        this.manager = manager;
        this.event = event;
        this.tag = tag;
    }

    @Override
    public final void run() {
        manager.events.addEvent(event);
        manager.flush(FlushReason.EXPLICIT);
    }
}
