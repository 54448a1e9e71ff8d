package com.telmeno.core.base.common.account;

import com.telmeno.core.base.common.BaseEvent;

/**
 * User info, reward and payment request events: the data is the user info, or the error message.
 */
public class UserEvent extends BaseEvent<Object> {

    /**
     * The data is null here; the other constructors store a UserInfoBean or a String message.
     */
    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, UserInfoBean userInfo) {
        super(what, userInfo);
    }

    public UserEvent(int what, String message) {
        super(what, message);
    }
}
