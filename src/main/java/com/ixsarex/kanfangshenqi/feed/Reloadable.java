/*
 * InterestFragment exposes its implementation through the static activeReloader field.
 */
package com.ixsarex.kanfangshenqi.feed;

public interface Reloadable {

    /**
     * 触发Fragment重载数据（与后台交互重新请求）
     */
    void reload();
}
