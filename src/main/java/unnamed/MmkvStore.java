package unnamed;

import com.telmeno.core.base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore {
    public static MMKV getMmkv(String id) {
        return MMKVUtils.mmkvWithID(id);
    }
}
