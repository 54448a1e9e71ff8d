package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class DeviceInfoUtil {

    public static String getNetworkTypeCode(Context context){
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String code;
        switch (networkType){
            case NETWORK_ETHERNET:
                code = StringDecoder.lookup("aGV4d2J3c2M=") ;break;
            case NETWORK_WIFI:
                code = StringDecoder.lookup("enh2ew==");break;
            case NETWORK_2G:
                code = StringDecoder.lookup("H3Y=");break;
            case NETWORK_3G:
                code = StringDecoder.lookup("HnY=");break;
            case NETWORK_4G:
                code = StringDecoder.lookup("GXY=");break;
            default:
                code = StringDecoder.lookup("Y2R8fg==");break;
        }
        return code;
    }
}
