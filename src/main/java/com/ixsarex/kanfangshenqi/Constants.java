/*
 * Final class that declares no members.
 */
package com.ixsarex.kanfangshenqi;

public final class Constants {
}
