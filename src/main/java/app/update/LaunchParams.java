/*
 * Event map for a launch event; cache_guid is the value current at construction, so later changes
 * to CacheGuid leave an existing map unchanged.
 */
package app.update;

import java.util.HashMap;

public final class LaunchParams extends HashMap<String, Object> {

    public LaunchParams() {

        put("event_type", "launch");

        put("cache_guid", CacheGuid.cacheGuid);
    }
}
