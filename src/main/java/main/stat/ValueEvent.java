/*
 * A statistics event with a string-to-string map and an integer du.
 */
package main.stat;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ValueEvent  extends StatEvent{
    /**
     * Starts empty, and setValue replaces the reference without copying.
     */
    Map<String,String> value = new HashMap<>();
    /**
     * Defaults to 0 until setDu is called.
     */
    int du;

    public void setDu(int du) {
        this.du = du;
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
    }
}
