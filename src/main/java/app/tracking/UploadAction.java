/*
 * Implementations receive an untyped list and must cast its elements themselves.
 */
package app.tracking;

import java.util.List;

import upload.Callback;

/**
 * Uploads one batch of events and reports to the callback.
 */
public interface UploadAction {
    void upload(List<?> list, Callback callback);
}
