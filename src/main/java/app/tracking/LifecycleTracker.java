/*
 * Forwards Activity lifecycle callbacks to the SessionManager and EventManager singletons. Resume
 * and pause keep activeCount equal to the number of foreground activities. Both cancel any pending
 * timeoutTask under lock. Pause then queues a ScreenViewTask stamped with the pause time, which
 * may schedule a new timeout. Work goes to each manager's single-thread executor, so one manager's
 * tasks run in callback order.
 */
package app.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        SessionManager instance = SessionManager.getInstance();
        instance.getClass();
        // Queued on the session executor, so it runs in order with the resume and pause tasks.
        androidx.core.app.StoredSessionOrPetSheetTask task = new androidx.core.app.StoredSessionOrPetSheetTask(instance, 7);
        instance.executor.execute(task);
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        SessionManager.getInstance().getClass();
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        SessionManager instance = SessionManager.getInstance();
        // Clamped at zero so that a pause with no matching resume cannot leave a later resume
        // still reading as no activity in the foreground.
        if (instance.activeCount.decrementAndGet() < 0) {
            instance.activeCount.set(0);
        }
        // Drops any pending timeout. The ScreenViewTask queued below schedules a fresh one if no
        // activity is left in the foreground.
        synchronized (instance.lock) {
            if (instance.timeoutTask != null) {
                instance.timeoutTask.cancel(false);
                instance.timeoutTask = null;
            }
        }
        // The time is read on the callback thread, not when the task runs, so queue delay does not
        // shift the recorded last-event time.
        long currentTimeMillis = System.currentTimeMillis();
        ScreenViewTask screenViewTask = new ScreenViewTask(instance, currentTimeMillis);
        instance.executor.execute(screenViewTask);
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        SessionManager instance = SessionManager.getInstance();
        instance.activeCount.incrementAndGet();
        // This runs after the increment. Either it cancels a timeout that ScreenViewTask already
        // scheduled, or ScreenViewTask sees the raised count under the same lock and schedules
        // none.
        synchronized (instance.lock) {
            if (instance.timeoutTask != null) {
                instance.timeoutTask.cancel(false);
                instance.timeoutTask = null;
            }
        }
        androidx.core.content.res.TrackingOrWindowTask task = new androidx.core.content.res.TrackingOrWindowTask(instance, activity, 7);
        instance.executor.execute(task);
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        SessionManager.getInstance().getClass();
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        SessionManager.getInstance().getClass();
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        SessionManager.getInstance().getClass();
        EventManager instance = EventManager.getInstance();
        instance.getClass();
        // On each stop, a task built from the event manager is queued on its executor, behind any
        // enqueue tasks already posted.
        androidx.activity.StoppedEventsSaver task = new androidx.activity.StoppedEventsSaver(instance, 13);
        instance.executor.execute(task);
    }
}
