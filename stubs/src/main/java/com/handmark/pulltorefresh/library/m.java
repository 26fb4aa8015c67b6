// Stand-in for the pull-to-refresh library's Orientation enum (obfuscated name m); only VERTICAL is laid out.
package com.handmark.pulltorefresh.library;

public enum m {
    VERTICAL, HORIZONTAL
}
