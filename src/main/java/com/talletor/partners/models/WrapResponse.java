/*
 * Holds the single exposed content string, which callers must parse as JSON a second time
 * themselves.
 */
package com.talletor.partners.models;

import com.google.gson.annotations.Expose;

/**
 * Answer of the generic wrap endpoint. The content is itself a JSON string.
 */
public class WrapResponse {

    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
