/*
 * Carries one source type string; Lombok's @Data generates its getter, setter, equals, hashCode
 * and toString.
 */
package unnamed;

import lombok.Data;

/**
 * 一个广告源（广告网络）的配置，按源类型区分；由配置中心从随应用发布的配置文件读出。
 */
@Data
public class AdSourceConfig {

    private String sourceType;
}
