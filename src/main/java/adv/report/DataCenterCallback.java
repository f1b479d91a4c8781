/*
 * Handles the reply to EventTracker's data-center post. Failures are logged. A reply body is
 * parsed for its code field and then logged after the URL. A body that is not JSON only prints a
 * stack trace, and the raw text is still logged.
 */
package adv.report;

import com.brasaren.api.util.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCenterCallback implements Callback {
    public final String url;

    public DataCenterCallback(EventTracker tracker, String url) {
        this.url = url;
    }

    @Override

    public void onFailure(Call call, IOException e) {
        KLog.e(" onFailure: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        assert response.body() != null;
        // The body is read once into a string, because it cannot be read again for the log line.
        String responseStr = response.body().string();
        JSONObject obj;
        try {
            obj = new JSONObject(responseStr);
            String code = obj.optString("code");
            switch (code) {
                case "操作成功":
                    break;
                case "操作失败":
                    break;
                case "参数错误":
                    break;
                case "签名错误":
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The raw reply is logged whether or not it parsed as JSON.
        KLog.e("<--" + this.url + responseStr);
    }
}
