package com.telmeno.core.base.net;

/** Base of the response models that RequestUtil fills from the answer's data with Gson. */
public class BaseModel {

    /**
     * Gson fills these by reflection; they stay false and 0 when the answer lacks them.
     */
    private boolean success;
    private int code;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
