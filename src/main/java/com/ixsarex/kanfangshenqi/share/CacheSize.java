package com.ixsarex.kanfangshenqi.share;

/**
 * EventBus message: the height in px of a building row once it is laid out.
 */
public class CacheSize {
    private final int height;

    public CacheSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
