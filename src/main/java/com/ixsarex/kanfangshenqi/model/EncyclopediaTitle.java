package com.ixsarex.kanfangshenqi.model;

/**
 * A top encyclopedia class (a tab).
 */
public class EncyclopediaTitle {
    private String classId;
    private String className;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
