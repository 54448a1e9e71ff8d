package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class ActionEvent extends BaseEvent {
    public ActionEvent(int code, String message) {
        super(code, message);
    }
}
