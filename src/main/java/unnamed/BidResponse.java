/*
 * Plain fields that fastjson fills: a response holds seats, each seat a list of bids, so any price
 * is read through seats, then bids.
 */
package unnamed;

import java.util.List;

/**
 * Sigmob 服务端竞价的应答（fastjson 解析）：交易 id、出错信息和各席位的出价。
 */
public class BidResponse {

    public String id;
    public String message;
    public List<BidSeat> seats;

    public static class BidSeat {

        public List<BidItem> bids;

        /** 一个出价：价格、竞胜通知地址与竞败通知地址。 */
        public static class BidItem {
            public String price;
            public String adm;
            public String ext;
        }
    }
}
