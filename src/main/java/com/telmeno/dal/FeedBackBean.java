/*
 * Read-only holder of a command reply. Only getters exist, so status and data are filled outside
 * this class, and an unfilled bean reads as status 0.
 */
package com.telmeno.dal;

/**
 * Reply of the feedback commands (402, 403): status 0 is success, data the returned text.
 */
public class FeedBackBean {
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
