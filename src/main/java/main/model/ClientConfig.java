/*
 * Holds SDK credentials and identifiers, copied once from Properties; Lombok's @Data adds
 * accessors, equals, hashCode and toString.
 */
package main.model;

import java.util.Properties;

import lombok.Data;

/**
 * @class ClientConfig
 *
 * <p>
 * Sdk客户端配置信息, 从 Properties 读取
 * </p>
 */
@Data
public class ClientConfig {

    private String reYunId, appId, appSecret, openkey, productNo;

    /**
     * Any key missing from properties leaves its field null.
     */
    public ClientConfig(Properties properties) {
        this.reYunId = properties.getProperty("reYunId");
        this.appId   = properties.getProperty("appId");
        this.appSecret = properties.getProperty("appSecret");
        this.openkey = properties.getProperty("openkey");
        this.productNo = properties.getProperty("productNo");
    }
}
