/*
 * A statistics event that carries one label on top of the inherited event id.
 */
package main.stat;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LabelEvent extends StatEvent {
    public void setLabel(String label) {
        this.label = label;
    }

    private String label;
}
