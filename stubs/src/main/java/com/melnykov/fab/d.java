// Stand-in for the floating-action-button library's scroll direction listener (obfuscated d).
package com.melnykov.fab;

public interface d {
    // scrolling down
    void a();

    // scrolling up
    void b();
}
