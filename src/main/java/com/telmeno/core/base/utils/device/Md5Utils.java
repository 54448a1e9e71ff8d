package com.telmeno.core.base.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.StringDecoder;

public class Md5Utils {

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("YHUF"));
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }

    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            n = b + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String byteArrayToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bArray.length; i++) {
            sb.append(byteToHex(bArray[i]));
        }
        return sb.toString();
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("YHUF"));
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    private static final String[] hexDigits = new String[]{
            StringDecoder.decode("HQ=="), StringDecoder.decode("HA=="), StringDecoder.decode("Hw=="), StringDecoder.decode("Hg=="), StringDecoder.decode("GQ=="), StringDecoder.decode("GA=="), StringDecoder.decode("Gw=="),
            StringDecoder.decode("Gg=="), StringDecoder.decode("FQ=="), StringDecoder.decode("FA=="), StringDecoder.decode("TA=="), StringDecoder.decode("Tw=="), StringDecoder.decode("Tg=="), StringDecoder.decode("SQ=="),
            StringDecoder.decode("SA=="), StringDecoder.decode("Sw==")
    };
}
