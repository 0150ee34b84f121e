/*
 * Pairs a display string with a selection flag and carries no Gson mapping.
 */
package com.galvefen.repository.model.Search;

public class SearchModel {

    private String stringName;
    /**
     * A new instance starts selected until setSelect(false) is called.
     */
    private boolean isSelect=true;

    public String getStringName() {
        return stringName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStringName(String stringName) {
        this.stringName = stringName;
    }
}
