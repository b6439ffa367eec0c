package main.stat;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ObjectEvent  extends StatEvent {
    /**
     * Starts as an empty HashMap, so getValue is non-null until setValue stores another reference;
     * the map is stored, not copied.
     */
    Map<String, Object> value = new HashMap<>();

    public void setValue(Map<String, Object> value) {
        this.value = value;
    }
}
