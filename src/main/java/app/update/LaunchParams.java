package app.update;

import java.util.HashMap;

public final class LaunchParams extends HashMap<String, Object> {

    public LaunchParams() {

        // Запуск
        put("event_type", "launch");

        // CacheGuid
        var cache_guid = CacheGuid.cacheGuid;
        put("cache_guid", cache_guid);
    }
}
