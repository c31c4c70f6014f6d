package com.mitetia.edic.core.models;

import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 *
 * @see WordDefinition
 */
public class StringItem extends RealmObject {
    @Required
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Same rule as History.getCapWord: the first character is upper-cased unless it is a digit or
     * above 0xff, so "yes" becomes "Yes".
     */
    public String getCapText() {
        if (value == null || value.length() == 0 || value.charAt(0) > 0xff)
            return value;
        return Character.isDigit(value.charAt(0)) ?
                value :
                Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
