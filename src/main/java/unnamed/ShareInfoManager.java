package unnamed;

import com.xmile.hongbao.data.ShareInfoBean;

public class ShareInfoManager {

    private static ShareInfoManager instance;

    private ShareInfoManager() {
    }

    public static ShareInfoManager getInstance() {
        if (instance == null) {
            instance = new ShareInfoManager();
        }
        return instance;
    }

    public String getDefaultContent() {
        return "";
    }

    public void share(ShareInfoBean shareInfoBean) {
    }
}
