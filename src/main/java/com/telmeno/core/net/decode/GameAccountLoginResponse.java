package com.telmeno.core.net.decode;

import androidx.annotation.NonNull;

import unnamed.StringDecoder;

public class GameAccountLoginResponse {
    private String deviceId;

    // 1成年，其他值为未成年
    private int isAdult;

    // 小时
    private float juvenilesPlayGameMaxHour;
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult == 1;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public float getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(float juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String toString() {
        return GameAccountLoginResponse.class.getSimpleName() + StringDecoder.decode("") +
                deviceId + StringDecoder.decode("") +
                juvenilesPlayGameMaxHour + StringDecoder.decode("") +
                token;
    }
}
