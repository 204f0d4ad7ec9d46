/*
 * Holds a store in three nested levels: Store, then Details, then ContactNumbers. The getters
 * return the fields as held, with no defaults, so a caller walking down to number1 gets null if
 * any level is unset.
 */
package com.talletor.partners.models;

/**
 * One store of a partner, as the store locator lists it.
 */
public class Store {

    private Details details;

    public Details getDetails() {
        return details;
    }

    /**
     * Address and contact details of a store.
     */
    public static class Details {

        private ContactNumbers contactNumbers;

        public ContactNumbers getContactNumbers() {
            return contactNumbers;
        }
    }

    /**
     * Phone numbers of a store; the first one is dialled.
     */
    public static class ContactNumbers {

        private String number1;

        public String getNumber1() {
            return number1;
        }
    }
}
