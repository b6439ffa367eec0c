package main.model;

import java.io.Serializable;

import lombok.Data;

/**
 * @class JsStack
 *
 * <p>
 * WebView stack
 * </p>
 */
@Data
public class JsStack implements Serializable {

    private static final long serialVersionUID = 5843648232617832982L;

    /**
     * Line and column are strings, so positions are stored as text and not parsed.
     */
    private String message, stack, line, url, column;
}
