/*
 * A process-wide key/value map; getParam and put are synchronized on the class, but code that uses
 * params directly, as the tests' clear does, skips that lock.
 */
package common.data.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's shared values for this run (channel, openid, user_register_time, ...).
 */
public class AdSdkManager {
    public static final Map<String, Object> params = new HashMap<>();

    public static synchronized Object getParam(String key) {
        return params.get(key);
    }

    public static synchronized void put(String key, Object value) {
        params.put(key, value);
    }
}
