/*
 * Builds one OkHttp request from the fields set on the instance, runs it, and sends the outcome to
 * a single HttpListener as numbered events. A call to execute picks the verb from mode (0 GET, 1
 * POST, 2 HEAD) and picks the body handling from action (0 text, 1 bytes, 2 file), then runs the
 * call either blocking or through enqueue. handleResponseBody then dispatches on action and status
 * code. The shared RequestInfo, given an id from the class-wide nextId counter, collects status,
 * length and failure flags and is passed to HttpManager.submit when a response is handled or a
 * failure is reported. Cancellation is read from the stored OkHttp Call, so most reporting steps
 * first check isCancelled.
 */
package unnamed;

import android.text.TextUtils;

import com.drarobex.main.util.Signature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP请求类，用于向服务器请求数据
 */
public abstract class HttpRequest extends BaseRequest {

    /**
     * Class-wide counter shared by every instance; init increments it under the class lock, so ids
     * start at 1 and three requests built in turn get 1, 2 and 3.
     */
    public static long nextId = 0L;
    /**
     * Media type used for a raw body when requestHeaders holds no usable content-type value.
     */
    public static final MediaType emptyMediaType = MediaType.parse(StringDecoder.decode("", ""));
    /**
     * Receives each event as onEvent(request, code, data): 0 for an error message, 5 for a text
     * body, 6 for a byte body, 7 when a download finishes, 8 for download progress, 9 for not
     * modified, 10 for the response-header map.
     */
    public HttpListener listener;
    /**
     * Set by execute and null until then, which isCancelled treats as not cancelled.
     */
    public Call call;
    public String url;
    public RequestInfo info;
    /**
     * When true, the response callback copies one response header into responseHeader, and each
     * later progress event carries that value.
     */
    public boolean done;
    /**
     * When true, the target file is not deleted before a download or on failure, so bytes already
     * written survive; appending to the file depends on a 206 reply in writeBody.
     */
    public boolean resumable;
    /**
     * When false, a text body is logged and delivered exactly as received instead of being
     * transformed by Signature.
     */
    public boolean reportEnabled = true;
    /**
     * Verb selector read in execute: 0 GET, 1 POST, 2 HEAD; any other value leaves the builder's
     * default method.
     */
    public int mode = 0;
    /**
     * Response handling read in handleResponseBody: 0 body as String, 1 body as bytes, 2 body
     * written to filePath; any other value delivers nothing.
     */
    public int action = 0;
    public int maxRetries = 3;
    /**
     * Size of the read buffer in writeBody; setBufferSize ignores values of zero or less.
     */
    public int bufferSize = 32768;
    /**
     * Body length taken from the response in writeBody and copied into each ProgressInfo; it is -1
     * when the server sends no length.
     */
    public int contentLength;
    /**
     * When true, a POST with action 2 sends a URL-encoded form and writes the reply to filePath,
     * instead of taking the multipart upload path.
     */
    public boolean inlineMode = false;
    /**
     * Raw request body; when it is set, buildRequestBody sends it unchanged and ignores
     * formFields.
     */
    public byte[] body;
    public String filePath;
    public String responseHeader;
    /**
     * Running total of bytes this instance has written; it starts at 0 even when a 206 reply
     * appends to an existing file, so progress counts only the current response.
     */
    public int downloadedBytes = 0;
    /**
     * Insertion-ordered, so buildHeaders sends headers in the order addHeader was called.
     */
    public Map requestHeaders = new LinkedHashMap();
    /**
     * Keys are lower-cased in collectResponseHeaders, so lookups must use lower case; when a name
     * repeats, its last value wins.
     */
    public Map responseHeaders = new LinkedHashMap();
    /**
     * Fields for the form or multipart body; post replaces this map with the caller's map.
     */
    public Map formFields = new HashMap();
    public int statusCode;
    public String host;
    public String path;

    /**
     * Logs the message unless the call is cancelled, and deletes a partial file for a
     * non-resumable request even when cancelled; it then sends event 0 with the message.
     */
    public final void onError(String message) {
        if (!isCancelled()) {
            HttpManager.log(info.id, true, message);
        }
        if (!resumable) {
            deleteFile();
        }
        if (!isCancelled()) {
            // Copied to a local so the null check and the call both use the same listener.
            HttpListener current = listener;
            if (current != null) current.onEvent(this, 0, message);
        }
    }

    /**
     * Builds a fresh ProgressInfo for each event from the path, total, bytes so far and saved
     * header; progress is the event code, 8 while reading and 7 when writeBody finishes.
     */
    public final void notifyProgress(int progress) {
        if (listener != null) {
            ProgressInfo progressInfo = new ProgressInfo();
            progressInfo.filePath = filePath;
            progressInfo.total = contentLength;
            progressInfo.current = downloadedBytes;
            progressInfo.header = responseHeader;
            listener.onEvent(this, progress, progressInfo);
        }
    }

    /**
     * Stores the context and the request state, then assigns info a new id under the class lock;
     * the first request in the process also writes an initial log line, because nextId is still 0.
     */
    public final void init(RequestState state) {
        HttpManager.init(context = getContext());
        requestState = state;
        synchronized (HttpRequest.class) {
            if (info == null) {
                info = new RequestInfo();
            }
            if (nextId == 0) {
                HttpManager.log(1, false, StringDecoder.decode("", ""));
            }
            nextId = nextId + 1;
            info.id = nextId;
        }
    }

    /**
     * Returns false before execute has created a call; any exception thrown while querying the
     * call counts as cancelled, so callers stop reporting.
     */
    public final boolean isCancelled() {
        try {
            Call current = call;
            if (current == null || !current.isCanceled()) return false;
            return true;
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Failures thrown while building the request, or during a synchronous execute, are caught at
     * the end of this method; asynchronous network failures arrive in onFailure instead.
     */
    public final void execute(boolean sync, String requestUrl, int requestMode, int requestAction) {
        try {
            // State -1 ends the request before any network work, with event 0.
            if (requestState != null && requestState.getState() == -1) {
                listener.onEvent(this, 0, StringDecoder.decode("", ""));
                return;
            }
            // A blank URL also ends with event 0, and url, mode and action keep their previous
            // values.
            if (AppUtils.isBlank(requestUrl)) {
                listener.onEvent(this, 0, StringDecoder.decode("", ""));
                return;
            }
            // buildUrl is a hook for subclasses; the default returns its argument unchanged.
            this.url = buildUrl(requestUrl);
            mode = requestMode;
            action = requestAction;
            //非续传下载时先删除本地文件
            if (((mode != 1) || inlineMode) && (action == 2) && !resumable) {
                // The mode test stops a multipart upload (mode 1 without inlineMode) from deleting
                // the very file it is about to send.
                deleteFile();
            }
            //Request的构造器
            Request.Builder builder = new Request.Builder().url(url).tag(this.info);
            // info keeps the URL the caller passed, not the result of buildUrl.
            info.url = requestUrl;
            // State 3 is recorded as bit 1 of info.flags; the failure paths set bit 2.
            if (requestState != null && requestState.getState() == 3) {
                info.flags |= 1;
            }
            // buildHeaders never returns null, so this step always replaces the builder's headers
            // with the contents of requestHeaders.
            Headers headers = buildHeaders();
            if (headers != null) {
                builder.headers(headers);
            }
            switch (mode) {
                case 0:
                    builder = builder.get();
                    break;
                case 1:
                    builder = builder.post(buildRequestBody());
                    break;
                case 2:
                    builder = builder.head();
                    break;
            }
            // The callback is stored on info before the client is fetched with that same info.
            info.eventListener = new RequestEventListener() {
                @Override
                public void onRequest(Request request) {
                }

                @Override
                public void onResponse(Response response) {
                    if (response != null) {
                        statusCode = response.code();
                        // On a 301, 302 or 303, the Location value is read by reflection from a
                        // Headers field of the response body and stored in url, so url ends up
                        // holding the latest redirect target.
                        if (isRedirect() && response.body() != null) {
                            try {
                                String location = ((Headers) getFieldValue(response.body(), StringDecoder.decode("", "")))
                                        .get(StringDecoder.decode("", ""));
                                if (!TextUtils.isEmpty(location)) {
                                    url = location;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (listener != null) {
                            // Headers from every response seen for this request go into the same
                            // map, so a later response overwrites earlier values with the same
                            // name.
                            collectResponseHeaders(response.headers());
                            if (done) {
                                responseHeader = (String) responseHeaders.get(StringDecoder.decode("", ""));
                            }
                            listener.onEvent(HttpRequest.this, 10, responseHeaders);
                        }
                    }
                }
            };
            Request request = builder.build();
            HttpUrl httpUrl = request.url();
            // host and path are captured here so that error and timeout reports can name them even
            // when the call fails.
            this.host = httpUrl.host();
            this.path = httpUrl.encodedPath();
            // HTTPS 请求时配置 SSL
            OkHttpClient client = HttpManager.getClient(info);
            // For HTTPS, a client is derived per call from the shared client, using HttpManager's
            // hostname verifier and a socket factory and trust manager from getSslConfig.
            if (httpUrl.isHttps()) {
                HttpManager.SslConfig sslConfig = HttpManager.getSslConfig(null, null, null, null);
                client = client.newBuilder().hostnameVerifier(HttpManager.hostnameVerifier)
                        .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager).build();
            }
            // call is stored before the request runs, so cancel and isCancelled can reach it.
            call = client.newCall(request);
            // In sync mode the response is handled on the caller's thread, and exceptions from
            // call.execute reach the catch blocks below.
            if (sync) {
                //同步
                handleResponseBody(call.execute());
            } else {
                //回调
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call httpCall, Response response) {
                        handleResponseBody(response);
                    }

                    @Override
                    public void onFailure(Call httpCall, IOException e) {
                        // Failures of a cancelled call are ignored here; any other failure sends
                        // event 0, reports code 999, sets flag bit 2 and submits info.
                        if (!isCancelled()) {
                            onError(StringDecoder.decode("", "") + e);
                            HttpManager.reportError(999, info.name, e.toString(), HttpRequest.this.host, HttpRequest.this.path,
                                    e);
                            info.flags |= 2;
                            HttpManager.submit(info);
                        }
                    }
                });
            }
        } catch (SocketTimeoutException e) {
            // A timeout is reported through reportTimeout with code 2 rather than reportError;
            // when the call was cancelled, only the stack trace is printed and info is not
            // submitted.
            if (!isCancelled()) {
                onError(StringDecoder.decode("", "") + e);
                HttpManager.reportTimeout(2, host, info.name, path, e.getMessage());
                info.flags |= 2;
                HttpManager.submit(info);
                return;
            }
            e.printStackTrace();
        } catch (Throwable th) {
            // Same handling as a timeout but reported with code 999; when the call was cancelled,
            // info is not submitted.
            if (!isCancelled()) {
                onError(StringDecoder.decode("", "") + th);
                HttpManager.reportError(999, info.name, th.toString(), host, path, th);
                info.flags |= 2;
                HttpManager.submit(info);
                return;
            }
            th.printStackTrace();
        }
    }

    /**
     * Each instance gets its id at construction, before any listener, headers or fields are set.
     */
    public HttpRequest() {
        init(getRequestState());
    }

    public void getSync(String url) {
        execute(true, url, 0, 0);
    }

    public void getAsync(String url) {
        execute(false, url, 0, 0);
    }

    public void deleteFile() {
        if (filePath != null && filePath.length() != 0) {
            FileUtils.delete(filePath);
        }
    }

    /**
     * Only these three codes count as redirects for the Location lookup; 307 and 308 do not.
     */
    public boolean isRedirect() {
        return statusCode == 301 || statusCode == 302 || statusCode == 303;
    }

    /**
     * Dispatches a finished response by action, then reports any status of 400 or above; the
     * finally block closes the response and submits info on every path, including the cancelled
     * early return.
     */
    public final void handleResponseBody(Response response) {
        try {
            if (isCancelled()) {
                onError(StringDecoder.decode("", ""));
                return;
            }
            // Example: a 404 reply is not successful, so the switch is skipped; it is reported
            // with code 4 and onError fires with 404 appended to its message.
            statusCode = response.code();
            info.statusCode = statusCode;
            if (response.isSuccessful()) {
                switch (action) {
                    case 0:
                        if (!isCancelled() && listener != null) {
                            // The text is logged; when reporting is enabled and the text lacks a
                            // given prefix, it is first transformed by Signature, and the listener
                            // receives the transformed text.
                            String content = response.body().string();
                            if (content != null) {
                                // Records the character count of the text, not its byte count.
                                info.contentLength = (long) content.length();
                            }
                            if (!reportEnabled || content.startsWith(StringDecoder.decode("", ""))) {
                                HttpManager.log(info.id, false, StringDecoder.decode("", "") + content);
                            } else {
                                content = new String(Signature.getDrarobexContent(content));
                                HttpManager.log(info.id, false, StringDecoder.decode("", "") + content);
                            }
                            listener.onEvent(this, 5, content);
                        }
                        break;
                    case 1:
                        if (!isCancelled() && listener != null) {
                            byte[] bytes = response.body().bytes();
                            if (bytes != null) {
                                info.contentLength = (long) bytes.length;
                            }
                            listener.onEvent(this, 6, bytes);
                        }
                        break;
                    case 2:
                        // Mode 1 with action 2 and no inlineMode is the multipart upload, so that
                        // reply skips the file write and is delivered as text with event 5.
                        if (inlineMode || mode != 1 || action != 2) {
                            try {
                                if (!isCancelled()) {
                                    info.contentLength = response.body().contentLength();
                                    // Event 7 fires only when writeBody reached the end of the
                                    // stream; a download cancelled partway ends without an event.
                                    if (writeBody(response)) {
                                        notifyProgress(7);
                                    }

                                }
                            } catch (IOException e) {
                                // A write failure deletes a non-resumable partial file, then sends
                                // event 0 and reports code 999 if the call is not cancelled.
                                if (!resumable) {
                                    deleteFile();
                                }
                                if (!isCancelled()) {
                                    onError(StringDecoder.decode("", ""));
                                    if (!isCancelled()) {
                                        HttpManager.reportError(999, info.name, e.toString(), host, path, e);
                                        break;
                                    }
                                }
                            }
                        } else if (!isCancelled() && listener != null) {
                            listener.onEvent(this, 5, response.body().string());
                        }
                        break;
                    default:
                        break;
                }
            } else if (statusCode == 304 && !isCancelled() && listener != null) {
                listener.onEvent(this, 9, null);
            }

            if (statusCode >= 400) {
                // Status 699 skips the HTTP error report but still triggers onError.
                if (statusCode != 699) {
                    HttpManager.reportHttpError(4, statusCode, path, info.name, host);
                }
                onError(StringDecoder.decode("", "") + statusCode);
            }

        } catch (Exception e) {
            // Any exception here, including one thrown by the listener, sets the failure bit in
            // info.flags.
            info.flags |= 2;
            if (!isCancelled()) {
                onError(StringDecoder.decode("", "") + e);
                if (!isCancelled()) {
                    HttpManager.reportError(999, info.name, e.toString(), host, path, e);
                }
            }
        } finally {
            // 最后进行一下资源回收
            AppUtils.closeQuietly(response);
            HttpManager.submit(info);
        }
    }

    public void setOnHttpExceptionListener(HttpExceptionListener listener) {
    }

    /**
     * Override point for subclasses to rewrite the URL; execute sends its result, while info.url
     * keeps the caller's original.
     */
    public String buildUrl(String url) {
        return url;
    }

    /**
     * Always resumable and always an asynchronous GET that writes to path; whether it appends
     * depends on the server answering 206.
     */
    public void download(String url, String path) {
        filePath = path;
        resumable = true;
        execute(false, url, 0, 2);
    }

    /**
     * Only the first cancel cancels the call and logs; later calls see it already cancelled and do
     * nothing.
     */
    public void cancel() {
        if (call != null && !isCancelled()) {
            call.cancel();
            HttpManager.log(info.id, false, StringDecoder.decode("", ""));
        }
    }

    /**
     * Sends fields as a URL-encoded form, because action 0 is not 2; the text reply arrives as
     * event 5.
     */
    public void post(String url, Map fields) {
        formFields = fields;
        execute(false, url, 1, 0);
    }

    /**
     * Disabling also sets info's report level to 3; enabling again does not reset that level.
     */
    public HttpRequest setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
        info.reportEnabled = enabled;
        if (!enabled) {
            info.reportLevel = 3;
        }
        return this;
    }

    public HttpRequest setListener(HttpListener listener) {
        this.listener = listener;
        return this;
    }

    public void setBufferSize(int size) {
        if (size > 0) {
            bufferSize = size;
        }
    }

    /**
     * A second value for the same name replaces the first, so each name is sent once.
     */
    public void addHeader(String name, String value) {
        requestHeaders.put(name, value);
    }

    public final void collectResponseHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            responseHeaders.put(headers.name(i).toLowerCase(), headers.value(i));
        }
    }

    /**
     * The casts assume String keys and values; a bad entry triggers onError, but the headers added
     * before it are still returned.
     */
    public final Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) requestHeaders.entrySet()) {
                builder.add((String) entry.getKey(), (String) entry.getValue());
            }
        } catch (Exception e) {
            onError(StringDecoder.decode("", "") + e);
        }
        return builder.build();
    }

    /**
     * Chooses the body in this order: the raw body with its content-type header or the empty media
     * type; otherwise a URL-encoded form unless this is a multipart upload; otherwise a multipart
     * form of the fields plus the file at filePath.
     */
    public final RequestBody buildRequestBody() {
        if (body != null) {
            String contentType = (String) requestHeaders.get(StringDecoder.decode("", ""));
            if (AppUtils.isBlank(contentType)) {
                return RequestBody.create(emptyMediaType, body);
            }
            return RequestBody.create(MediaType.parse(contentType), body);
        } else if (inlineMode || mode != 1 || action != 2) {
            FormBody.Builder form = new FormBody.Builder();
            try {
                for (Map.Entry entry : (Set<Map.Entry>) formFields.entrySet()) {
                    // Entries with a null key or value are skipped rather than failing the form.
                    if (!(entry == null || entry.getKey() == null || entry.getValue() == null)) {
                        form.add((String) entry.getKey(), (String) entry.getValue());
                    }
                }
                return form.build();
            } catch (Exception e) {
                onError(StringDecoder.decode("", "") + e);
                return null;
            }
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Map fields = formFields;
            if (fields != null && fields.size() > 0) {
                for (Map.Entry entry2 : (Set<Map.Entry>) formFields.entrySet()) {
                    // Each field becomes a part whose header is built around its key and whose
                    // body has no media type.
                    multipart.addPart(Headers.of(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ((String) entry2.getKey()) + StringDecoder.decode("", "")), RequestBody.create((MediaType) null, (String) entry2.getValue()));
                }
            }
            File file = new File(filePath);
            // When the file does not exist, the upload is sent with the fields only.
            if (file.exists()) {
                String mimeType = FileUtils.getMimeType(filePath);
                multipart.addFormDataPart(StringDecoder.decode("", ""), filePath, RequestBody.create(MediaType.parse(mimeType), file));
            }
            return multipart.build();
        }
    }

    /**
     * Streams the body through ProgressResponseBody into filePath and appends only on a 206 reply,
     * so partial content continues the existing file. It returns true only at end of stream and
     * false if cancelled partway; IOExceptions propagate to handleResponseBody.
     */
    public final boolean writeBody(Response response) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean completed = false;
        Response tracked = response.newBuilder().body(new ProgressResponseBody(response.body(), listener, this)).build();
        byte[] buffer = new byte[bufferSize];
        try {
            inputStream = tracked.body().byteStream();
            contentLength = (int) tracked.body().contentLength();
            if (!FileUtils.exists(filePath)) {
                FileUtils.create(filePath);
            }
            fileOutputStream = new FileOutputStream(filePath, response.code() == 206);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    completed = true;
                    break;
                } else if (isCancelled()) {
                    break;
                } else {
                    downloadedBytes += read;
                    fileOutputStream.write(buffer, 0, read);
                    // Example: a 100000-byte body with the default 32768-byte buffer takes at
                    // least four reads, so it sends at least four event-8 notifications.
                    notifyProgress(8);
                }
            }
            fileOutputStream.flush();
        } finally {
            AppUtils.closeQuietly(inputStream);
            AppUtils.closeQuietly(fileOutputStream);
            AppUtils.closeQuietly(tracked);
        }
        return completed;
    }

    /**
     * 反射根据属性名获取对应属性
     *
     * @param obj   调用对象
     * @param field 属性名
     * @return 属性值
     */
    public static Object getFieldValue(Object obj, String field) {
        // Walks from the runtime class up through each superclass looking for a declared field
        // with that name, so private fields of superclasses are found; returns null when obj is
        // null, when no class declares the field, or when the read fails.
        Object value = null;
        if (obj == null) {
            return null;
        }
        Class cls = obj.getClass();
        Field f = null;
        while (f == null && (cls != null)) {
            try {
                f = cls.getDeclaredField(field);
                if (f != null) {
                    f.setAccessible(true);
                }
            } catch (Exception e) {
            }
            if (f == null) {
                cls = cls.getSuperclass();
            }
        }

        if (f != null) {
            try {
                value = f.get(obj);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

}
