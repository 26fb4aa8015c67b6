// Stand-in for the JPush client's alias/tag result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    // code 0 = success, 6002 = timeout
    void gotResult(int code, String alias, Set<String> tags);
}
