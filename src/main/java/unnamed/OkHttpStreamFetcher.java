/*
 * Fetches a GlideUrl over OkHttp and hands the body to a SessionClient callback as an InputStream.
 * request builds a GET request with the URL's headers, stores the callback and enqueues the call
 * with this object as OkHttp's callback. OkHttp then calls onResponse or onFailure on its own
 * thread. A successful body is wrapped in a ContentLengthInputStream tied to the declared length,
 * and a non-successful reply becomes an HttpException. cleanup closes the stream and body, and
 * cancel stops an in-flight call.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements SessionClient, okhttp3.Callback {

    public InputStream stream;
    public ResponseBody responseBody;
    public SessionClient.Callback callback;
    public final GlideUrl urlProvider;
    public final Call.Factory callFactory;
    /**
     * Volatile so that cancel, possibly called from another thread, sees the call set by request.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl urlProvider) {
        this.callFactory = callFactory;
        this.urlProvider = urlProvider;
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // An IOException from closing the stream is ignored so the body below is still closed.
        try {
            InputStream stream = this.stream;
            if (stream != null) {
                stream.close();
            }
        } catch(IOException e) {
        }

        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        // Dropping the callback releases the caller once the fetch is finished.
        callback = null;
    }

    @Override
    public void request(Priority priority, SessionClient.Callback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(urlProvider.toStringUrl());

        for (Map.Entry<String, String> headerEntry : urlProvider.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        // enqueue returns at once. The result arrives later through onResponse or onFailure.
        this.call.enqueue(this);
    }

    @Override
    public void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is stored before the status check, so cleanup closes it for failed replies as
        // well.
        this.responseBody = response.body();

        // isSuccessful means a status code from 200 to 299. Any other code is reported with its
        // message and code.
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(this.responseBody).contentLength();
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onSuccess(this.stream);
        } else {
            this.callback.onFailure(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call call, IOException error) {
        // Logs only when debug logging is enabled for the OkHttpFetcher tag; the error is always
        // forwarded.
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", error);
        }

        this.callback.onFailure(error);
    }

    @Override
    public DataSource getResult() {
        // Marks the data as coming from a remote source.
        return DataSource.REMOTE;
    }
}
