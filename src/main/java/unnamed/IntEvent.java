package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class IntEvent extends BaseEvent<Integer> {
    public IntEvent(int what) {
        super(what);
    }
}
