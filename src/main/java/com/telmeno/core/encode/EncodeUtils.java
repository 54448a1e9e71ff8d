/*
 * Provides three codecs for the SDK's network layer. One is a hex checksum of the request-header
 * JSON: an HMAC-SHA256 keyed by a scope name. The other two compress a text with gzip and then
 * Base64 it, and undo that in decode. All methods are static and keep no state. The checksum
 * covers the JSON exactly as toString() writes it, so the server must hash the same text.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * The request codec shared with the server: the checksum of the request header ("phead") JSON, and the encoding of
 * a secure request's body and answer (gzip, then Base64; {@link #decode(String)} reverses {@link #encode(String)}).
 */
public final class EncodeUtils {

    private static final String HMAC = "HmacSHA256";
    private static final String DEFAULT_SCOPE = "default";
    private static final String OPEN_SCOPE = "open";

    private EncodeUtils() {
    }

    /**
     * signHead, encodeDefault and sign all give the checksum under the "default" scope.
     */
    public static String signHead(JSONObject phead) {
        return checksum(phead, DEFAULT_SCOPE);
    }

    /**
     * signHeadAlternate and encodeOpen give the checksum under the "open" scope.
     */
    public static String signHeadAlternate(JSONObject phead) {
        return checksum(phead, OPEN_SCOPE);
    }

    public static String encodeDefault(JSONObject phead) {
        return checksum(phead, DEFAULT_SCOPE);
    }

    public static String encodeOpen(JSONObject phead) {
        return checksum(phead, OPEN_SCOPE);
    }

    public static String sign(JSONObject phead) {
        return checksum(phead, DEFAULT_SCOPE);
    }

    /**
     * The bytes are read only after try-with-resources has closed the gzip stream. Closing writes
     * the gzip trailer, so reading earlier would give a truncated stream.
     */
    public static String encode(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // NO_WRAP keeps the result on one line, which is what decode expects.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        // Text that is not valid Base64 throws from Base64.decode itself. Valid Base64 that is not
        // gzip surfaces as an IOException and is rethrown as IllegalArgumentException.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The scope string's UTF-8 bytes are the HMAC key. The 32-byte digest becomes 64 lowercase hex
     * characters.
     */
    private static String checksum(JSONObject phead, String scope) {
        try {
            Mac mac = Mac.getInstance(HMAC);
            mac.init(new SecretKeySpec(scope.getBytes(StandardCharsets.UTF_8), HMAC));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(phead.toString().getBytes(StandardCharsets.UTF_8))) {
                // OR-ing 0x100 forces three hex digits, and substring(1) drops the leading one.
                // For example, byte 0x0a becomes "10a", then "0a"; a negative byte -1 is masked to
                // 0xff first, giving "1ff", then "ff".
                hex.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
