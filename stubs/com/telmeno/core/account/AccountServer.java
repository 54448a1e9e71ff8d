package com.telmeno.core.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.net.decode.GameAccountLoginResponse;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.UUID;

import app.zenvario.util.IdCardParser;
import unnamed.StringDecoder;

/**
 * Stand-in for the account (sign-in) server of the anti-addiction module, a remote service that can't be had here.
 * ZenvaRioPresenter calls it directly. It keeps the registered accounts in this app's SharedPreferences (password as a
 * SHA-256 hash, real name, ID number), checks passwords and ID numbers, and answers a login with a
 * GameAccountLoginResponse (adult from the age in the ID number, the day's limit for minors, a new token) or an error.
 * Weekends count as holidays (3 hours for minors, else 1.5): the holiday calendar is the server's and isn't here.
 */
public final class AccountServer {
    public static final int ERROR_ACCOUNT_NOT_FOUND = 1;
    public static final int ERROR_WRONG_PASSWORD = 2;
    public static final int ERROR_ACCOUNT_EXISTS = 3;
    public static final int ERROR_BAD_ID_NUMBER = 4;
    public static final int ERROR_BAD_TOKEN = 5;
    /** The server's text for an unknown account, the one ZenvaRioAPI.login compares with (hidden there and here). */
    public static final String ACCOUNT_NOT_FOUND_MESSAGE = StringDecoder.decode("");
    private static final String ACCOUNT_KEY = "account:";
    private static final String TOKEN_KEY = "token:";
    private static final AccountServer INSTANCE = new AccountServer();
    private final Gson gson = new Gson();

    public static AccountServer getInstance() {
        return INSTANCE;
    }

    public GameAccountLoginResponse register(String realName, String idNumber, String account, String password,
                                             String deviceId) throws AccountError {
        checkIdNumber(idNumber);
        if (storage().contains(ACCOUNT_KEY + account)) {
            throw new AccountError(ERROR_ACCOUNT_EXISTS, "The account already exists");
        }
        return store(account, new Account(hash(password), realName, idNumber), deviceId);
    }

    public GameAccountLoginResponse login(String account, String password, String deviceId) throws AccountError {
        Account stored = find(account);
        if (stored == null) {
            throw new AccountError(ERROR_ACCOUNT_NOT_FOUND, ACCOUNT_NOT_FOUND_MESSAGE);
        }
        if (!stored.passwordHash.equals(hash(password))) {
            throw new AccountError(ERROR_WRONG_PASSWORD, "Wrong password");
        }
        return answer(account, stored, deviceId);
    }

    /** Real-name login: the device's own account (device id as account and password), as the silent login asks for. */
    public GameAccountLoginResponse cardLogin(String realName, String idNumber, String deviceId) throws AccountError {
        checkIdNumber(idNumber);
        return store(deviceId, new Account(hash(deviceId), realName, idNumber), deviceId);
    }

    public GameAccountLoginResponse resume(String token, String deviceId) throws AccountError {
        String account = storage().getString(TOKEN_KEY + token, null);
        Account stored = account != null ? find(account) : null;
        if (stored == null) {
            throw new AccountError(ERROR_BAD_TOKEN, "The login has expired");
        }
        GameAccountLoginResponse response = answer(account, stored, deviceId);
        response.setToken(token);
        return response;
    }

    private GameAccountLoginResponse store(String account, Account record, String deviceId) throws AccountError {
        storage().edit().putString(ACCOUNT_KEY + account, gson.toJson(record)).apply();
        return answer(account, record, deviceId);
    }

    private GameAccountLoginResponse answer(String account, Account record, String deviceId) throws AccountError {
        GameAccountLoginResponse response = new GameAccountLoginResponse();
        response.setDeviceId(deviceId);
        try {
            response.setIsAdult(IdCardParser.getAge(record.idNumber) >= 18 ? 1 : 0);
        } catch (ParseException e) {
            throw new AccountError(ERROR_BAD_ID_NUMBER, e.getMessage());
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        response.setJuvenilesPlayGameMaxHour(day == Calendar.SATURDAY || day == Calendar.SUNDAY ? 3f : 1.5f);
        response.setToken(UUID.randomUUID().toString());
        storage().edit().putString(TOKEN_KEY + response.getToken(), account).apply();
        return response;
    }

    private Account find(String account) {
        return gson.fromJson(storage().getString(ACCOUNT_KEY + account, null), Account.class);
    }

    private static void checkIdNumber(String idNumber) throws AccountError {
        String error;
        try {
            error = IdCardParser.parse(idNumber);
        } catch (ParseException e) {
            error = "The birth date in the ID number is no date";
        }
        if (!error.isEmpty()) {
            throw new AccountError(ERROR_BAD_ID_NUMBER, error);
        }
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SharedPreferences storage() {
        return AdCoreContext.getContext().getSharedPreferences("account_server_stand_in", Context.MODE_PRIVATE);
    }

    private static final class Account {
        private final String passwordHash;
        private final String realName;
        private final String idNumber;

        private Account(String passwordHash, String realName, String idNumber) {
            this.passwordHash = passwordHash;
            this.realName = realName;
            this.idNumber = idNumber;
        }
    }

    public static final class AccountError extends Exception {
        private final int code;

        public AccountError(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
