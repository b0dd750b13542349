/*
 * Domain error codes, each of which yields a localized message by using its constant name as the
 * lookup key for i18n.getString.
 */
package org.obtarix.journal.ejb.lang;

import org.obtarix.journal.ejb.i18n.i18n;

public enum DomainExceptionCode {

    /**
     * The constants carry no fields, so each one's name is its only identity; renaming a constant
     * changes the message key it looks up.
     */
    DOMAIN00001,
    DOMAIN00002,
    DOMAIN00003,
    DOMAIN00004,
    DOMAIN00005,
    DOMAIN00006,
    DOMAIN00007,
    DOMAIN00008,
    DOMAIN00009,
    DOMAIN00010,
    DOMAIN00011,
    DOMAIN00012,
    DOMAIN00013,
    DOMAIN00014,
    DOMAIN00015,
    DOMAIN00016,
    DOMAIN00017,
    DOMAIN00018,
    DOMAIN00019,
    DOMAIN00020,
    DOMAIN00021,
    DOMAIN00022,
    DOMAIN00023,
    DOMAIN00024,
    DOMAIN00025,
    DOMAIN00026,
    DOMAIN00027,
    DOMAIN00028,
    DOMAIN00029,
    DOMAIN00030,
    DOMAIN00031,
    DOMAIN00032,
    DOMAIN00033,
    DOMAIN00034,
    DOMAIN00035,
    DOMAIN00036,
    DOMAIN00037,
    DOMAIN00038,
    DOMAIN00039,
    DOMAIN00040,
    DOMAIN00041,
    DOMAIN00042,
    DOMAIN00043,
    ;

    // Looks up the localized message keyed by this code's name
    public String getMessage(Object... messageParams) {
        // toString is not overridden here, so it returns the constant name, such as DOMAIN00007,
        // and messageParams are passed on unchanged.
        return i18n.getString(this.toString(), messageParams);
    }

}
