/*
 * Posts the DeviceInfo JSON payload to its URL and hands the parsed JSON reply to a
 * ConfigResponseHandler on the main thread. The network calls block, so the task must run off the
 * main thread. On HTTP 200 the listener gets the config with a validity flag taken from errno. Any
 * other status, and any exception, leads to a callback with null and false.
 */
package com.teltatra.desktoppet.bidding.utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class ConfigFetchTask implements Runnable {
    public final DeviceInfo deviceInfo;
    /**
     * Typed as the empty ResponseListener interface, but always cast back to
     * ConfigResponseHandler, which is the type the constructor accepts.
     */
    public final DeviceInfo.ResponseListener listener;

    public ConfigFetchTask(DeviceInfo deviceInfo, ConfigResponseHandler listener) {
        this.deviceInfo = deviceInfo;
        this.listener = listener;
    }

    @Override
    public final void run() {
        DeviceInfo.ResponseListener responseListener = this.listener;
        DeviceInfo info = this.deviceInfo;
        HttpURLConnection connection = null;
        int responseCode;
        BufferedInputStream is;
        int headerIndex;
        try {
            // Post the device payload to the config endpoint
            URL url = new URL(info.url);
            connection = (HttpURLConnection) url.openConnection();
            // Allows 15 seconds each for connecting and reading, so a stalled server ends in the
            // error callback instead of holding the thread.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // The body is encoded as UTF-8, and Content-Length counts those bytes, not characters.
            byte[] data = info.payload.toString().getBytes("utf-8");
            connection.setRequestProperty("Content-Length", Integer.toString(data.length));
            connection.getOutputStream().write(data);
            connection.getOutputStream().close();
            connection.connect();
            responseCode = connection.getResponseCode();
            // Walks the header fields from index 1 until getHeaderField returns null; the headers
            // are read but not used, and the body is handled only after the last one.
            headerIndex = 1;
label_Response:
            while(true) {
                String header = connection.getHeaderField(headerIndex);
                if (header == null) {
                    // A non-200 status breaks out to the error callback below without reading the
                    // body.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        break label_Response;
                    }
                    is = new BufferedInputStream(connection.getInputStream());

                    // Reads the body in chunks of 1024 bytes until the end of the stream.
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    for (int len; (len = is.read(buffer, 0, buffer.length)) != -1; ) {
                        output.write(buffer, 0, len);
                    }
                    is.close();
                    String dataString = output.toString("utf-8");
                    // An empty body becomes an empty JSONObject, which has no errno and is
                    // therefore reported as valid; malformed JSON throws and ends in the error
                    // callback.
                    JSONObject object = dataString.length() == 0 ? new JSONObject() :
                            new JSONObject(dataString);
                    if (responseListener != null) {
                        Runnable mainRunnable = () -> {
                            JSONObject config = object;
                            try {
                                // A missing errno counts as 0; any non-zero errno, e.g. 5, still
                                // delivers the config, but with isValid false.
                                int errorCode = config.optInt("errno", 0);
                                if (errorCode != 0) {
                                    ((ConfigResponseHandler) responseListener).onConfigReceived(config, false);
                                } else {
                                    ((ConfigResponseHandler) responseListener).onConfigReceived(config, true);
                                }
                            } catch (Throwable err) {

                            }
                        };
                        MainThreadPoster.post(mainRunnable);
                    }
                    // Returning here skips the error callback, while finally still disconnects.
                    return;
                }
                ++headerIndex;
            }
        } catch (Exception exception) {

        } finally {
            if (connection != null) connection.disconnect();
        }
        // Reached only after a non-200 status or an exception.
        if (responseListener != null) {
            Runnable errorRunnable = () -> {
                try {
                    ((ConfigResponseHandler) responseListener).onConfigReceived(null, false);
                } catch (Throwable err) {

                }
            };
            MainThreadPoster.post(errorRunnable);
        }
    }
}
