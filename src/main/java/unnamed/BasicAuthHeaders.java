/*
 * Builds HTTP Basic authorization header values from credentials.
 */
package unnamed;

import java.nio.charset.Charset;

public final class BasicAuthHeaders {
    public static final BasicAuthHeaders INSTANCE = new BasicAuthHeaders();

    public static final String basicAuth(String username, String password, Charset charset) {
        RuntimeHelpers.requireParameter(username, "username");
        RuntimeHelpers.requireParameter(password, "password");
        RuntimeHelpers.requireParameter(charset, "charset");
        // The credentials are joined as username:password, encoded in the given charset, base64ed,
        // and then placed after the Basic prefix.
        return RuntimeHelpers.concat("Basic ", Bytes.Companion.encode(username + ':' + password, charset).base64());
    }
}
