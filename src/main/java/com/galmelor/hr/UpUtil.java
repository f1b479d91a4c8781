/*
 * Posts user data to a data-center endpoint. update builds a form body whose last field is a
 * signature from sign, which MD5-hashes the values of a separate parameter map joined in sorted
 * key order. URLStringPostContent then POSTs that body to the DataCenterURL from config.properties
 * plus /api/v1/update, and returns the response lines.
 */
package com.galmelor.hr;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import android.net.Uri;

import com.brasaren.api.HRApplication;
import com.brasaren.api.util.PropertiesUtil;

public class UpUtil {
    /**
     * Returns the response body as lines with their terminators removed. A failed connection,
     * write or error status surfaces as IOException from these calls, and the finally block
     * disconnects either way.
     */
    public static List<String> URLStringPostContent(String cgiUrl, String postParams) throws IOException {
        BufferedWriter wr = null;
        BufferedReader br = null;
        List<String> lines = new ArrayList<String>();

        // 参数只通过请求体发送
        URL url = new URL(cgiUrl);
        // Parameters travel only in the request body and must already be form-encoded; nothing
        // here escapes them. Connecting and each read wait at most 50 s.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(true);
        connection.setAllowUserInteraction(false);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(50000);
        connection.setReadTimeout(50000);
        connection.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded;charset=utf-8" );

        try {
            // The writer has no charset, so the body uses the platform default, which on Android
            // is UTF-8 and matches the Content-Type.
            wr = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));

            wr.write(postParams);
            wr.flush();
            wr.close();

            // The response is decoded as UTF-8 with a 1 MiB read buffer.
            br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"), 1048576 );
            String line = null;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
            br.close();
        } finally {
            if(connection != null){
                connection.disconnect();
            }
        }
        return lines;
    }

    private final static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    // 转换字节数组为十六进制字符串
    private static String toHexString(byte[] bytes) {

        int l = bytes.length;

        // Two output characters per byte: a 16-byte MD5 digest becomes 32 hex characters.
        char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift drops the sign extension: byte -1 is
            // 0xFF, giving F and then F rather than an index out of range.
            out[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
            out[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }

        return new String(out);
    }

    public static String getMD5(String str) throws NoSuchAlgorithmException {
        // getBytes() uses the platform default charset; the hex comes back uppercase, and sign
        // lowercases it.
        byte[] source = str.getBytes();
        MessageDigest md = MessageDigest.getInstance("MD5");// 使用MD5创建MessageDigest对象
        md.update(source);
        byte[] result = md.digest();
        return toHexString(result);
    }

    /**
     * Builds the signature from values only: keys are sorted, their values are joined with no
     * separator, and the MD5 hex of the result is lowercased. A null value is appended as the text
     * null, and if MD5 is unavailable the result is empty.
     */
    public static String sign(Map<String, String> map) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = map.keySet().iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            keys.add(key);
        }
        String sign = "";
        String joined = "";
        // For update's keys the order is appkey, channel, game, openid, user_register_time,
        // userid, since underscore sorts before i.
        Collections.sort(keys, new KeyComparator());
        for (String k : keys) {
            joined = joined + map.get(k);
        }
        try {
            sign = getMD5(joined);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sign.toLowerCase();
    }

    /**
     * Signed fields: openid, userid, game, channel, user_register_time and appkey. datas is sent
     * but not signed, and appkey is signed but not sent. Values are form-encoded in the body and
     * signed as they are. The response is collected and dropped, and an IOException is only
     * printed.
     */
    public static void update(String openid, String userid, String channel, String user_register_time, String data) {
        // signParams holds only the signed fields, and content below is built independently, so
        // neither follows a change made to the other.
        Map<String, String> signParams=new HashMap<>();
        signParams.put("openid",openid);
        signParams.put("userid",userid);
        signParams.put("game","YOUR_GAME_ID");
        signParams.put("channel",channel);
        signParams.put("user_register_time",user_register_time);
        signParams.put("appkey","YOUR_APP_KEY");
        StringBuffer sb = new StringBuffer();
        // Field order in the body is fixed and the signature comes last; Uri.encode
        // percent-encodes each value, so a space becomes %20.
        String content="game=YOUR_GAME_ID&userid="+Uri.encode(userid)+"&openid="+Uri.encode(openid)+"&channel="+Uri.encode(channel)+"&user_register_time="+Uri.encode(user_register_time)+"&datas="+Uri.encode(data)+"&sign=";
        content += sign(signParams).toLowerCase();
        System.err.println("content==" + content);
        try {
            // The endpoint is read from config.properties as DataCenterURL on every call, with
            // /api/v1/update appended.
            List<String> retlist = UpUtil.URLStringPostContent(PropertiesUtil.getString(HRApplication.Application, "config.properties", "DataCenterURL") + "/api/v1/update", content);
            for (String line : retlist) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders the signed keys ascending.
     */
    public static class KeyComparator implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            // String.compareTo compares UTF-16 code units, so the order is case-sensitive and
            // uppercase keys sort before lowercase ones.
            return a.compareTo(b);
        }
    }
}
