package com.telvavel.ublood.parsing;

/**
 * A phone contact offered for selection. ContactsAdapter reads the fields directly, isSelected
 * included, and toggles the selection through the accessors.
 */
public class Contacts {
    public String name;
    public String contactNumber;
    /**
     * The public field and isSelected() read the same flag, so the adapter may use either.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
