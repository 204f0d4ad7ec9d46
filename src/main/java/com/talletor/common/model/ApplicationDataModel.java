/*
 * Plain data holder whose fields are public and read through getters. Only logedin has a setter,
 * so every other value is assigned to the fields directly.
 */
package com.talletor.common.model;

/**
 * The signed-in member as kept in the session: identity, contact and balances.
 */
public class ApplicationDataModel {

    /**
     * False until set, since a boolean field defaults to false.
     */
    public boolean logedin;
    public String uniqueCustomerId;
    public String firstName;
    public String middleName;
    public String lastName;
    public String emailId;
    public String mobileNumber;
    /**
     * Both balances are doubles, so fractional points are kept; they are 0.0 when unset.
     */
    public double availablePoints;
    public double userAvailableBalance;

    public boolean isLogedin() {
        return logedin;
    }

    public void setLogedin(boolean logedin) {
        this.logedin = logedin;
    }

    public String getUniqueCustomerId() {
        return uniqueCustomerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public double getAvailablePoints() {
        return availablePoints;
    }

    public double getUserAvailableBalance() {
        return userAvailableBalance;
    }
}
