/*
 * Holds an id and a name, both as public text fields.
 */
package com.cyvovo.tv.http.response;

public class VideoClassResponse {
    public String ID;
    public String NAME;
}
