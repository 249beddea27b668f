/*
 * Each public call builds a JSON body and passes it, with a path, to call. Most calls build that
 * body by adding the signed order header through withHeader. call wraps the body in a
 * SignedRequest on the current server and sends it through post. post fills in any missing keys
 * and nonce, sets the headers, and turns the decrypted reply into a BaseResponse. The single enum
 * instance shares one SecureRandom for every nonce. resolve moves requests that carry their own
 * full url onto an overridden server.
 */
package com.lorritor;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

/**
 * The SDK server's calls. Every body goes out encrypted and signed (CipherUtil.encryptAndSign)
 * under keys from the partner's pub_key, with a fresh nonce in "X-Nonce"; the reply comes back the
 * same way and is checked with verifyAndDecrypt. The calls block and never throw: a failure is a
 * BaseResponse with success "false". The system property "lorritor.server" (e.g.
 * "http://127.0.0.1:8090/") replaces the server, log hosts included.
 */
public enum ApiClient {
    INSTANCE;

    static final String DEFAULT_SERVER = "https://idsafe-auth.example/";
    private final SecureRandom random = new SecureRandom();

    /**
     * The property is read on each call, so setting it later takes effect for the next request.
     */
    String server() {
        return System.getProperty("lorritor.server", DEFAULT_SERVER);
    }

    public BaseResponse uploadImage(byte[] jpeg, Map<String, String> params) {
        JsonObject request = new JsonObject();
        // The caller's "header" JSON text is embedded as a parsed object, not as a string;
        // "fp_info" is added only when present.
        request.add("header", new JsonParser().parse(params.get("header")));
        if (params.containsKey("fp_info")) request.add("fp_info", new JsonParser().parse(params.get("fp_info")));
        // The image goes into the JSON as Base64 without line breaks and is then encrypted like
        // any other body.
        request.addProperty("image", Base64.encodeToString(jpeg, Base64.NO_WRAP));
        return call("idsafe/upload", request.toString());
    }

    public BaseResponse queryConfig(Context context, String json) {
        return call("idsafe/config", withHeader(json, null));
    }

    public BaseResponse queryModelConfig(Context context, String json) {
        return call("idsafe/model_config", withHeader(json, null));
    }

    public BaseResponse checkCardQuality(Context context, String json) {
        return call("idsafe/quality", withHeader(json, null));
    }

    public BaseResponse recognizeFront(Context context, String json, String product) {
        return call("idsafe/idcard_front", withHeader(json, product));
    }

    public BaseResponse recognizeBack(Context context, String json, String product) {
        return call("idsafe/idcard_back", withHeader(json, product));
    }

    public BaseResponse ocrDrivingLicence(Context context, String json) {
        return call("idsafe/driving_licence", withHeader(json, null));
    }

    public BaseResponse ocrVehicleLicence(Context context, String json) {
        return call("idsafe/vehicle_licence", withHeader(json, null));
    }

    public BaseResponse ocrBankCard(Context context, String json) {
        return call("idsafe/bank_card", withHeader(json, null));
    }

    public BaseResponse submitName(Context context, String json) {
        return call("idsafe/name_confirm", withHeader(json, null));
    }

    public BaseResponse livenessSubmit(Context context, String json) {
        return call("idsafe/liveness", withHeader(json, null));
    }

    public BaseResponse verifyCompare(Context context, String json) {
        return call("idsafe/verify_compare", withHeader(json, null));
    }

    /** The start-up call; its reply names this device (device_id) for the logs. */
    public BaseResponse requestStart() {
        // The empty body still gets the signed order header.
        return call("idsafe/start", withHeader("{}", null));
    }

    /** Sends a signed request to its own url (the log service), on the configured server. */
    public BaseResponse post(SignedRequest request) throws IOException {
        String url = resolve(request.url);
        // A request without its own keys gets them from the MD5 digest string of PUB_KEY. The
        // whole string is the HMAC key and its first 16 characters are the AES key.
        if (request.aesKey == null) {
            String key = HashUtils.md5Bytes((AuthBuilder.PUB_KEY == null ? "" : AuthBuilder.PUB_KEY).getBytes());
            request.hmacKey = key.getBytes();
            request.aesKey = key.substring(0, 16).getBytes();
        }
        // The nonce is 8 random bytes. It is kept on the request, so the reply is verified and
        // decrypted with the same value.
        if (request.nonce == null) {
            request.nonce = new byte[8];
            random.nextBytes(request.nonce);
        }
        try {
            HttpClient client = new HttpClient(url);
            client.method = "POST";
            client.headers.put("Content-Type", "text/plain; charset=UTF-8");
            client.headers.put("X-Pub-Key", AuthBuilder.PUB_KEY == null ? "" : AuthBuilder.PUB_KEY);
            client.headers.put("X-Nonce", Base64.encodeToString(request.nonce, Base64.NO_WRAP));
            client.headers.put("X-Version", HashUtils.version);
            String reply = client.requestText(CipherUtil.encryptAndSign(request.body, request.hmacKey, request.aesKey, request.nonce));
            String plain = CipherUtil.verifyAndDecrypt(reply, request.hmacKey, request.aesKey, request.nonce);
            // An empty decryption result is reported as a network error.
            if (plain.isEmpty()) {
                return new BaseResponse(BaseResponse.ResponseError.NETWORK_ERROR);
            }
            return BaseResponse.fromJson(plain);
        } catch (IOException e) {
            // IO failures pass through unchanged; any other exception is wrapped, so callers catch
            // one type.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** The url on the configured server when "lorritor.server" is set, else unchanged. */
    public String resolve(String url) {
        if (System.getProperty("lorritor.server") == null) return url;
        return server() + url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1);
    }

    private BaseResponse call(String path, String json) {
        try {
            // Any exception here becomes a NETWORK_ERROR response whose message has ": " and the
            // exception text appended.
            return post(new SignedRequest(server() + path, json));
        } catch (Exception e) {
            AppLogger.warn(path + " " + e);
            BaseResponse response = new BaseResponse(BaseResponse.ResponseError.NETWORK_ERROR);
            response.message = response.message + ": " + e.getMessage();
            return response;
        }
    }

    /** The request body plus the signed order header the partner's server made. */
    private String withHeader(String json, String product) {
        // json must be a JSON object; any "header" it already holds is replaced by the signed one.
        JsonObject request = new JsonParser().parse(json).getAsJsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("sign_time", AuthBuilder.SIGN_TIME);
        header.addProperty("sign", AuthBuilder.SIGN);
        header.addProperty("partner_order_id", AuthBuilder.PARTNER_ORDER_NUMBER);
        header.addProperty("session_id", AuthBuilder.PACKAGE_SESSION_ID);
        header.addProperty("notify_url", AuthBuilder.URL_NOTIFY);
        header.addProperty("product_code", product);
        request.add("header", header);
        return request.toString();
    }
}
