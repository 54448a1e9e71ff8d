package com.xmile.hongbao.data;

import java.util.List;

/** One entry of the remote config's DaDian_Point filter: an event and the properties to leave out of it. */
public class DadianPointBean {
    private String eventName;
    /**
     * Names of properties to leave out of the event. Null when the entry lists none.
     */
    private List<String> eventProp;

    public String getEventName() {
        return eventName;
    }

    public List<String> getEventProp() {
        return eventProp;
    }
}
