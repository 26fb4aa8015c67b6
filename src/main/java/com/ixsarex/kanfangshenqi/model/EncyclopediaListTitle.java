/*
 * Declares three private string fields and no accessors.
 */
package com.ixsarex.kanfangshenqi.model;

public class EncyclopediaListTitle {
	private String className;
	private String classId;
	private String icon;
}
