/*
 * Plugs into OkHttp's logging interceptor and writes every line at error level, successful
 * exchanges included.
 */
package sdk.core.impl.net.logging;

import com.brasaren.api.util.KLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes OkHttp's request and response log through KLog.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        KLog.e(message);
    }
}
