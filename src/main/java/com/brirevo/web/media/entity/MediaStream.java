/*
 * Immutable holder that pairs an input stream with its length and content type.
 */
package com.brirevo.web.media.entity;

import java.io.InputStream;

/**
 * 媒体流: 长度, 数据和类型
 */
public class MediaStream {
    private final long length;
    /**
     * Never closed by this class, so whoever consumes the stream must close it.
     */
    private final InputStream stream;
    private final String type;

    public MediaStream(long length, InputStream stream, String type) {
        this.length = length;
        this.stream = stream;
        this.type = type;
    }

    public long getLength() {
        return length;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getType() {
        return type;
    }
}
