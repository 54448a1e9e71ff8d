package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureVerifier {
    private static final String akHeaderName = StringDecoder.decode("");
    private static final String signHeaderName = StringDecoder.decode("");
    private static final String hmacAlgorithm =  StringDecoder.decode("");
    private static final String charsetName =  StringDecoder.decode("");

    public static void SecureVerifyAdHead(JSONObject jo) {
        String ak = getEncryptedAk();
        String signatureHex = computeSignature(jo);
        if(!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(signatureHex)) {
            try {
                jo.put(akHeaderName, ak);
                jo.put(signHeaderName, signatureHex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static volatile String cachedAk;
    private static String getEncryptedAk() {
        String encryptedAk = null;
        if(cachedAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = fetchAk();
                if(!TextUtils.isEmpty(ak)) {
                    try {
                        encryptedAk = AESUtils.encrypt(ak);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cachedAk = encryptedAk;
            }
        }
        return cachedAk;
    }

    private static String computeHmacHex(String key, String content) throws Exception {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(charsetName), hmacAlgorithm);
        Mac mac = Mac.getInstance(hmacAlgorithm);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(content.getBytes(charsetName));
        //convert the byte to hex format
        StringBuilder sb = new StringBuilder();
        for (byte raw : rawHmac) {
            sb.append(Integer.toHexString((raw & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString().toUpperCase();
    }

    private static String computeSignature(JSONObject jo) {
        String key = fetchSk();
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        String content = buildSignPayload(jo);
        String result = null;
        try {
            result = computeHmacHex(key,content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String fetchAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String buildSignPayload(JSONObject jo) {

        String signedValue = jo.optString(StringDecoder.decode(""));
        if(TextUtils.isEmpty(signedValue) && jo.has(StringDecoder.decode(""))) {
            signedValue = jo.optString(StringDecoder.decode(""));
            try {
                signedValue = AESUtils.decrypt(signedValue);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.decode("")
                + jo.optString(StringDecoder.decode(""))
                +  StringDecoder.decode("") + signedValue
                + StringDecoder.decode("") + jo.optLong(StringDecoder.decode(""));
    }
    private static String fetchSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }


}
