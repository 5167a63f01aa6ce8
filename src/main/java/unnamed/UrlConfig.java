package unnamed;

import com.drarobex.main.util.Signature;

import java.util.HashMap;
import java.util.Map;

public abstract class UrlConfig {

    public static final String configPath = StringDecoder.decode("",
            "");

    public static final String loginPath = StringDecoder.decode("", "");

    public static final String uploadPath = StringDecoder.decode("", "");

    public static final String apiPath = StringDecoder.decode("", "");

    public static final String reportPath = StringDecoder.decode("", "");

    public static final String sdkPath = StringDecoder.decode("", "");

    public static final String extraPath = StringDecoder.decode("", "");

    public static final String otherPath = StringDecoder.decode("", "");

    public static final String logPath = DebugFlags.debugPath;

    public static String hostPrefix = StringDecoder.decode("", "");

    public static String[] hosts;

    public static String endpoint;

    static {
        if (DebugFlags.debugMode) {
            hostPrefix = StringDecoder.decode("", "") + logPath;
        } else if (DebugFlags.testMode) {
            hostPrefix = StringDecoder.decode("", "") + DebugFlags.testPath;
        }

        hosts = new String[6];
        hosts[0] = StringDecoder.decode("", "");
        hosts[1] = StringDecoder.decode("", "");
        hosts[2] = StringDecoder.decode("", "");
        hosts[3] = StringDecoder.decode("", "");
        hosts[4] = StringDecoder.decode("", "");
        hosts[5] = StringDecoder.decode("", "");
        endpoint = StringDecoder.decode("",
                "");
    }

    public static String getFeedbackUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static Map buildSignedParams(Map map) {
        if (map == null) {
            return null;
        }
        AccountManager.getInstance().fillParams(map);
        DeviceParams.addTo(AppGlobals.getApplication(), map);
        Map params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), Signature.sign(map));
        if (!AppUtils.isBlank(AccountManager.getInstance().getToken())) {
            params.put(StringDecoder.decode("", ""), AccountManager.getInstance().getToken());
        }
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return params;
    }

    public static String getServerUrl() {
        if (!DebugFlags.debugMode && !DebugFlags.testMode) {
            if (hosts[0].startsWith(StringDecoder.decode("", ""))) {
                return hosts[0];
            }
            return StringDecoder.decode("", "") + hosts[0];
        }
        return hostPrefix;
    }

    public static String getLoginUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getLogoutUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getUserInfoUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getFixedUrl() {
        return StringDecoder.decode("",
                "");
    }

    public static String getServerListUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    // Debug and test builds use hostPrefix; other builds use the first entry of hosts.
    public static String getBaseUrl() {
        if (!DebugFlags.debugMode && !DebugFlags.testMode) {
            return getDefaultBaseUrl();
        }
        return hostPrefix;
    }

    public static String getConnectUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getDisconnectUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getOrderUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getPaymentUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getProductListUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getNoticeUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getVersionUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getResetPasswordUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getVerifyCodeUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getBindEmailUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getInviteUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getRewardUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getHeartbeatUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    // Adds the prefix unless the first host already starts with it.
    public static String getDefaultBaseUrl() {
        if (hosts[0].startsWith(StringDecoder.decode("", ""))) {
            return hosts[0];
        }
        return StringDecoder.decode("", "") + hosts[0];
    }

    public static String getDownloadUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getSyncUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getStatusUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getLogUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getUpdateUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getImageUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getMediaUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getTagUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getPushUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getAuthUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getConfigUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getUserUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String promotionUrl() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

    public static String getAutoInstallCircleApp() {
        return getBaseUrl() + StringDecoder.decode("", "");
    }

}
