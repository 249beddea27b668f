package sdk.kepler.resource.util;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for JD Kepler's resource helper: the SDK's own texts by key (the key itself if unknown).
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();
    private final Map<String, String> strings = Collections.singletonMap("kepler_check_net", "网络异常，请检查网络后重试");

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        String text = strings.get(key);
        return text != null ? text : key;
    }
}
