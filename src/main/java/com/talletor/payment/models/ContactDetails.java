/*
 * A contact entry that CreateOrderRequestModel sends in its ContactDetails list. It has setters
 * but no getters, so code fills it and only serialization reads it. Each field keeps the
 * capitalized name that a default Gson uses as its JSON key. A field that is never set stays null.
 */
package com.talletor.payment.models;

import com.google.gson.annotations.Expose;

/**
 * Contact of the member placing an order.
 */
public class ContactDetails {

    @Expose
    private String Telephone;
    @Expose
    private String Prefix;
    @Expose
    private String FirstName;
    @Expose
    private String MiddleName;
    @Expose
    private String LastName;
    @Expose
    private String Email;
    @Expose
    private String Mobile;

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public void setPrefix(String Prefix) {
        this.Prefix = Prefix;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
