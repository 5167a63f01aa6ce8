package unnamed;

import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int code, Throwable error, byte[] data, Map mapData);
}
