/*
 * Pairs a text value with a flag saying whether it is currently chosen; both can be changed after
 * construction.
 */
package com.ixralix.yizhipin.entity;

public class SingleChoiceText {
    /**
     * The boolean named isChosen gets the accessors isChosen() and setChosen().
     */
    private boolean isChosen;
    private String value;



    public SingleChoiceText(boolean isChosen, String value) {
        this.isChosen = isChosen;
        this.value = value;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean chosen) {
        isChosen = chosen;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
