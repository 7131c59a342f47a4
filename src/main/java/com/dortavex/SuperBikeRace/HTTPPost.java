/*
 * Sends one form-encoded POST with the field SMID set to ConfigValue.SmId to the URL in
 * ConfigValue.WwwPath, and returns the reply body with surrounding whitespace trimmed. One shared
 * instance is created on first use and returned on every later call.
 */
package com.dortavex.SuperBikeRace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HTTPPost {

    private static HTTPPost httpPost;

    public static HTTPPost instanse() {
        if (httpPost == null) {
            httpPost = new HTTPPost();
        }
        return httpPost;
    }

    /**
     * Posts the application id to the ad switch URL of the JAD (WWWD)
     * and returns the answer ("Yes" turns the ads on).
     */
    public String HttpByPost() throws IOException {
        HttpConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = ("SMID=" + ConfigValue.SmId).getBytes();
            os = connection.openOutputStream();
            os.write(body);
            // The request body is closed before the reply is read; setting os to null keeps the
            // finally block from closing it a second time.
            os.close();
            os = null;
            is = connection.openInputStream();
            StringBuffer answer = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1) {
                // Each byte becomes one char, so "Yes\n" is read as four chars and trimmed to
                // "Yes" below.
                answer.append((char) ch);
            }
            return answer.toString().trim();
        } finally {
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
    }
}
