/*
 * Holds a package-level static default size of 24.
 */
package com.ixsarex.kanfangshenqi.view;

class ViewConstants {

	static int defaultSize = 24;
}
