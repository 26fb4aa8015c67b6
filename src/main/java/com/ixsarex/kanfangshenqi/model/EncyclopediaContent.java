/*
 * Holds one encyclopedia section: its serial number, name and article links, plus showAll. showAll
 * is the only field with a setter, and as a boolean it starts false, so a new section begins
 * collapsed.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * An encyclopedia section with its articles. showAll is the list's expanded state.
 */
public class EncyclopediaContent {
    private String serialNum;
    private String className;
    private List<EncyclopediaData> dataList;
    private boolean showAll;

    public String getSerialNum() {
        return serialNum;
    }

    public String getClassName() {
        return className;
    }

    public List<EncyclopediaData> getDataList() {
        return dataList;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
}
