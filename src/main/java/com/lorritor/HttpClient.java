/*
 * Uses one HttpURLConnection per request. sendRequest opens it through connect, writes form
 * parameters and then any raw body, reads the response into the caller's stream, and disconnects
 * in a finally block. The settings fields (url, headers, formParams, method) persist across calls,
 * while connection exists only for the span of one request. requestString, requestText,
 * requestJson and postJson add string, UTF-8 and JSON conversion on top of sendRequest. Checked
 * exceptions escape unwrapped through rethrow instead of being declared.
 */
package com.lorritor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONObject;

public class HttpClient {
    SSLContext sslContext;
    HttpURLConnection connection;
    String url;
    boolean secure;
    Map<String, String> headers;
    Map<String, String> formParams;
    Map<String, String> pendingParams;
    AuthType authType;
    String method;

    public HttpClient(String url) {
        this.headers = new HashMap();
        this.formParams = new HashMap();
        this.pendingParams = new HashMap();
        this.authType = AuthType.NONE;
        // Requests stay GET until postJson switches method to POST.
        this.method = "GET";
        setUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
        this.secure = url.toLowerCase().startsWith("https:");
    }

    public enum AuthType {
        NONE,
        BASIC
    }

    public AuthType getAuthType() {
        return this.authType;
    }

    protected void setupSsl() {
        try {
            try {
                this.sslContext = SSLContext.getInstance("TLS");
                // Server certificates go through PlatformTrustManager, which defers to the
                // platform default trust store, and host names are checked by the default
                // verifier.
                this.sslContext.init(null, new TrustManager[]{new PlatformTrustManager(this)}, null);
                PlatformHostnameVerifier hostnameVerifier = new PlatformHostnameVerifier(this);
                ((HttpsURLConnection) this.connection).setSSLSocketFactory(this.sslContext.getSocketFactory());
                ((HttpsURLConnection) this.connection).setHostnameVerifier(hostnameVerifier);
                if (getAuthType().equals(AuthType.BASIC)) {
                }
            } catch (NoSuchAlgorithmException e) {
                // Checked setup failures are wrapped as IOException and then rethrown unwrapped by
                // the outer catch.
                throw new IOException(e);
            } catch (KeyManagementException e2) {
                throw new IOException(e2);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    protected void configureConnection() {
        try {
            this.connection.setRequestMethod(this.method.toUpperCase());
            Map<String, String> map = this.headers;
            // The form-encoded Content-Type is only a default. requestJson puts a JSON one into
            // headers before connecting, which suppresses it.
            if (map == null || !map.containsKey("Content-Type")) {
                this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            Map<String, String> map2 = this.headers;
            if (map2 != null) {
                for (String str : map2.keySet()) {
                    this.connection.addRequestProperty(str, this.headers.get(str));
                }
            }
            // Caching is off and both directions are enabled, so a body can be written and the
            // response read on the same connection.
            this.connection.setUseCaches(false);
            this.connection.setDoInput(true);
            this.connection.setDoOutput(true);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    protected void writeFormBody() {

        try {

            // Form parameters are sent only for POST; a GET ignores formParams.
            if (this.method.equalsIgnoreCase("post")) {

                DataOutputStream writerForm = null;
                StringBuffer urlEncodeParams = new StringBuffer();
                for (Object obj : this.formParams.keySet()) {
                    if (urlEncodeParams.length() > 0) {
                        urlEncodeParams.append("&");
                    }
                    // Pairs are joined with & in HashMap iteration order, which is unspecified,
                    // and are appended as given: {a=1, b=2} may become "a=1&b=2" or "b=2&a=1".
                    urlEncodeParams.append(obj + "=" + this.formParams.get(obj));
                }

                // With no parameters, nothing is written and the output stream is not opened here.
                if (urlEncodeParams.length() > 0) {
                    writerForm = new DataOutputStream(this.connection.getOutputStream());
                    this.connection.getOutputStream().write(urlEncodeParams.toString().getBytes("UTF-8"));
                    writerForm.flush();
                    writerForm.close();
                }

            }

        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void connect() {
        try {
            // connect refuses to run while a previous connection reference is still held;
            // disconnect clears it.
            if (isConnected()) {
                throw new IOException("连接已经打开");
            }
            this.connection = (HttpURLConnection) new URL(this.url).openConnection();
            // setupSsl casts to HttpsURLConnection, which holds because secure is true only for
            // https URLs.
            if (this.secure) {
                setupSsl();
            }
            configureConnection();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void disconnect() {
        if (this.connection != null) {
            try {
                this.connection.disconnect();
            } finally {
                this.connection = null;
            }
        }
    }

    public boolean isConnected() {
        return this.connection != null;
    }

    public void sendRequest(InputStream inputStream, OutputStream outputStream) {
        try {
            try {
                connect();
                writeFormBody();
                if (inputStream != null) {
                    // The raw body is copied in 10240-byte chunks after the form body; a null
                    // stream sends no body.
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int read = inputStream.read(buffer);
                        // read returns -1 at end of stream; 0 is treated the same way and also
                        // ends the copy.
                        if (read <= 0) {
                            break;
                        }
                        this.connection.getOutputStream().write(buffer, 0, read);
                    }
                }
                int responseCode = this.connection.getResponseCode();
                // Only exactly 200 counts as success; 201, 204 and 3xx codes all fall to the final
                // else and throw.
                if (responseCode == 200) {
                    InputStream inputStream2 = this.connection.getInputStream();
                    while (true) {
                        int read2 = inputStream2.read();
                        if (read2 != -1) {
                            outputStream.write(read2);
                        } else {
                            return;
                        }
                    }
                } else if (responseCode >= 400) {
                    InputStream errorStream = this.connection.getErrorStream();
                    // With no error body, the message carries only the code, e.g. "error
                    // response[404]".
                    if (errorStream == null) {
                        throw new IOException("error response[" + responseCode + "]");
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    while (true) {
                        int read3 = errorStream.read();
                        if (read3 != -1) {
                            byteArrayOutputStream.write(read3);
                        } else {
                            // The error body, decoded as UTF-8, becomes the IOException message.
                            throw new IOException(new String(byteArrayOutputStream.toByteArray(), "UTF-8"));
                        }
                    }
                } else {
                    throw new IOException("error response[" + responseCode + "]");
                }
            } finally {
                // This runs on success and on failure, so every request leaves connection null and
                // the next connect can proceed.
                disconnect();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public String requestString(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            sendRequest(inputStream, byteArrayOutputStream);
            // The response bytes are decoded as UTF-8 only after the whole body has been buffered.
            return new String(byteArrayOutputStream.toByteArray(), "utf-8");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public String requestText(String str) {
        try {
            return requestString(new ByteArrayInputStream(str.getBytes("utf-8")));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public JSONObject requestJson(JSONObject json) {
        try {
            if (this.headers == null) {
                this.headers = new HashMap();
            }
            // An existing Content-Type header wins. The JSON one is added only if absent, and it
            // stays in headers for later calls.
            if (!this.headers.containsKey("Content-Type")) {
                this.headers.put("Content-Type", "application/json; charset=UTF-8");
            }
            // A null json sends no body at all.
            if (json == null) {
                return new JSONObject(requestString(null));
            }
            return new JSONObject(requestText(json.toString()));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public JSONObject postJson(JSONObject json) {
        // method stays POST for every later request on this instance.
        this.method = "POST";
        return requestJson(json);
    }

    // Rethrows checked exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
