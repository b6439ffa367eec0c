/*
 * Pairs a role event type string with its data string.
 */
package main.model;

import lombok.Data;

@Data
public class RoleData {
    private String type;
    private String data;
}
