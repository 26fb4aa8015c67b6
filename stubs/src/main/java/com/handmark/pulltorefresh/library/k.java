// Stand-in for the pull-to-refresh library's refresh listener (obfuscated name k), which carries a page number.
package com.handmark.pulltorefresh.library;

public interface k {
    // pulled down: reload from the begin page
    void a(PullToRefreshBase refreshView, int page);

    // pulled up: load the page after the current one
    void b(PullToRefreshBase refreshView, int page);
}
