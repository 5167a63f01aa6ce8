package unnamed;

import java.nio.charset.Charset;

import okio.ByteString;

public final class BasicAuthHeaders {
    public static final BasicAuthHeaders INSTANCE = new BasicAuthHeaders();

    public static final String basicAuth(String username, String password, Charset charset) {
        RuntimeHelpers.requireParameter(username, "username");
        RuntimeHelpers.requireParameter(password, "password");
        RuntimeHelpers.requireParameter(charset, "charset");
        return RuntimeHelpers.concat("Basic ", ByteString.Companion.encodeString(username + ':' + password, charset).base64());
    }
}
