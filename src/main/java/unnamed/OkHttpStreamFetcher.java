package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class OkHttpStreamFetcher implements SessionClient, jh {

    public InputStream stream;
    public fe1 responseBody;
    public SessionClient.Callback callback;
    public final ka0 urlProvider;
    public final gh.a callFactory;
    public volatile gh call;

    public OkHttpStreamFetcher(gh.a callFactory, ka0 urlProvider) {
        this.callFactory = callFactory;
        this.urlProvider = urlProvider;
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    @Override
    public void start() {
        try {
            InputStream stream = this.stream;
            if (stream != null) {
                stream.close();
            }
        } catch(IOException e) {
        }

        fe1 responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        callback = null;
    }

    @Override
    public void request(j81 priority, SessionClient.Callback callback) {
        ad1.a requestBuilder = new ad1.a().t(urlProvider.h());

        for (Object entrySet : urlProvider.e().entrySet()) {
            Map.Entry headerEntry = (Map.Entry) entrySet;
            requestBuilder.a(((String) headerEntry.getKey()), (String) headerEntry.getValue());
        }

        ad1 request = requestBuilder.b();
        this.callback = callback;
        this.call = this.callFactory.c(request);
        this.call.e(this);
    }

    @Override
    public void cancel() {
        gh call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void d(gh call, ee1 response) {
        this.responseBody = response.a();

        if (response.F()) {
            long contentLength = ((fe1) m71.d(this.responseBody)).e();
            this.stream = bp.b(this.responseBody.a(), contentLength);
            this.callback.onSuccess(this.stream);
        } else {
            this.callback.onFailure(new ce0(response.M(), response.h()));
        }
    }

    @Override
    public void e(gh call, IOException error) {
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", error);
        }

        this.callback.onFailure(error);
    }

    @Override
    public mu getResult() {
        return mu.REMOTE;
    }
}
