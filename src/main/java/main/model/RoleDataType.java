/*
 * Maps each role lifecycle event to the fixed string that getType returns.
 */
package main.model;

public enum RoleDataType {
    CREATE_ROLE("createRole"),
    LEVEL_UP("levelUp"),
    ENTER_SERVER("enterServer"),
    EXIT_SERVER("exitServer");

    /**
     * The wire name, set once by the constructor.
     */
    private final String type;

    public String getType() {
        return type;
    }

    RoleDataType(String type) {
        this.type = type;
    }
}
