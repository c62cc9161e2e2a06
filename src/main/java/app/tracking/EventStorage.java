/*
 * Keeps pending analytics events as one serialized List in the app-private file "Events".
 * loadFromDisk reads the list and then overwrites the file with an empty one, so every read also
 * drains the store. appendEvents reads, adds and rewrites the list while holding the same monitor.
 * saveToDisk is static and takes no lock itself; inside this class it is only called from the
 * synchronized methods.
 */
package app.tracking;

import com.event.sdk.model.AppEvent;
import com.event.sdk.utils.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class EventStorage {
    public static volatile EventStorage instance;

    public static EventStorage getInstance() {
        if (instance == null) {
            synchronized (EventStorage.class) {
                if (instance == null) {
                    instance = new EventStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions are printed and not rethrown, so the caller cannot tell whether the write
     * happened.
     */
    public static void saveToDisk(List list) {
        L.d("saveEventsToDisk: " + list.toString());
        BufferedOutputStream bufferedOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // Mode 0 replaces any existing file, so each save overwrites the whole stored list
            // rather than adding to it.
            bufferedOutputStream = new BufferedOutputStream(com.blankj.utilcode.util.Utils.getApp()
                    .openFileOutput("Events", 0));
            objectOutputStream = new ObjectOutputStream(bufferedOutputStream);
            objectOutputStream.writeObject(list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * loadFromDisk empties the file first, so the list written back holds the earlier stored
     * events followed by the new ones. The monitor keeps another append or load from running
     * between the read and the write.
     */
    public final synchronized void appendEvents(List<AppEvent> list) {
        List<AppEvent> loadFromDisk = loadFromDisk();
        loadFromDisk.addAll(list);
        saveToDisk(loadFromDisk);
    }

    public final synchronized List<AppEvent> loadFromDisk() {
        List list = new ArrayList<>();
        BufferedInputStream bufferedInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(com.blankj.utilcode.util.Utils.getApp()
                    .openFileInput("Events"));
            objectInputStream = new ObjectInputStream(bufferedInputStream);
            // A missing file, a stream error or a failed cast leaves list as the empty ArrayList
            // created above.
            list = (List) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // readObject returns null if null was serialized; this guard turns that into an empty
        // list.
        List result = list == null ? new ArrayList<>() : list;
        // The stored events are cleared once they have been read
        saveToDisk(new ArrayList<>());
        return result;
    }
}
