/*
 * Holds the fields returned by a login, with Lombok @Data generating the accessors, equals,
 * hashCode and toString.
 */
package main.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginResult implements Serializable {
    /**
     * Fixed so serialized instances stay readable while the field set is unchanged.
     */
    private static final long serialVersionUID = 2258553055313623796L;
    private String uid;
    private String key;
    private String token;
    private Integer authState;
    private String openId;
    private String birthday;
    private ClientInfo clientInfo;
    private DeviceInfo deviceInfo;
}
