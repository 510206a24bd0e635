/*
 * Pairs a numeric id with a uri string; the one-argument constructor leaves id at 0.
 */
package com.calrilix.android.register.model;

public class FileUri {
    public int id;
    public String uri;

    public FileUri() {
    }

    public FileUri(String uri) {
        this.uri = uri;
    }
}
