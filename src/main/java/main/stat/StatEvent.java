/*
 * A base statistics event holding only an event id, which subclasses extend with payloads.
 */
package main.stat;

import lombok.Data;

@Data
public class StatEvent {

    private String eventId;
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

}
