/*
 * Uploads measurement batches from a worker thread. upload turns the target's URL string into a
 * URL, serializes the batch to bytes and posts an UploadTask to the scheduler with the app id,
 * headers and callback; when the URL cannot be parsed, it logs a warning with the app id and sends
 * nothing. isEnabled returns false, and readResponse reads a connection's whole input stream into
 * a byte array.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Dedicated upload service implementation.
 * 日志上传实现
 */
public final class MeasurementUploader extends MeasurementComponent {

    /**
     * @param parent Parent container.
     */
    public MeasurementUploader(MeasurementContainer parent) {
        super(parent);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * Must run on the worker thread; a missing ConnectivityManager, or a SecurityException from it
     * such as when network-state permission is absent, counts as no network.
     */
    public final boolean isNetworkAvailable() {
        checkOnWorkerThread();
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException e) {
                return false;
            }
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * 上传它
     *
     * @param appId    应用id
     * @param target   上传目标
     * @param batch    内容
     * @param callback 回调
     */
    public final void upload(String appId, UploadTarget target, MeasurementBatch batch, UploadCallback callback) {
        // The thread checks come first; checkInitialized runs only after the URL parses, so a bad
        // URL is logged even before initialization.
        checkNotMainThread();
        checkOnWorkerThread();
        URL url;
        try {
            url = new URI(target.getUrl()).toURL();
            checkInitialized();
            byte[] bytes = batch.toByteArray();
            // Posting returns at once; the network transfer happens later inside the task.
            getScheduler().post(new UploadTask(this, appId, url, bytes, target.getHeaders(), callback));
            return;
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            getLog().warn().log("Failed to parse URL. Not uploading MeasurementBatch. appId", MeasurementLog.formatAppId(appId), target.getUrl());
            return;
        }
    }

    /**
     * 用来读response
     *
     * @param uploader   上传器
     * @param connection 连接
     * @return 连接的输入流转bytes
     * @throws IOException
     */
    public static byte[] readResponse(MeasurementUploader uploader, HttpURLConnection connection) throws IOException {
        return readStream(connection);
    }


    /**
     * Reads 1024 bytes at a time until read returns 0 or -1, and closes the stream even when
     * reading throws; the connection itself is not disconnected here.
     */
    private static byte[] readStream(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

}
