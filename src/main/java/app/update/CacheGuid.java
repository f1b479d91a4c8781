/*
 * Holds one shared, mutable cache_guid string, which LaunchParams reads when it is constructed.
 */
package app.update;

public class CacheGuid {

    public static String cacheGuid = "";
}
