/*
 * Receives the HTTP result of reportGuid. Failures are logged. A reply body is checked by
 * AdvReporter.checkResponseCode and then logged directly after the request URL.
 */
package adv.report;

import com.brasaren.api.util.HRLogUtil;
import com.brasaren.api.util.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AdvSignCallback implements Callback {
    public final String url;

    public AdvSignCallback(String url) {
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HRLogUtil.e("AdvEvent onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        assert response.body() != null;
        // The body can be read only once, so the same string serves both the check and the log
        // line.
        String responseStr = response.body().string();
        AdvReporter.checkResponseCode(responseStr);
        KLog.e("<--" + this.url + responseStr);
    }
}
