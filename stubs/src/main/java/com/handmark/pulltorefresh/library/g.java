// Stand-in for the pull-to-refresh library's Mode enum (obfuscated name g).
package com.handmark.pulltorefresh.library;

public enum g {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
}
