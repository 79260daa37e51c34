/*
 * Mutable holder for a user's given name, surname, pass ID, citizenship flag, preferred class of
 * admission and class-of-admission options. Nothing is set at construction, so the strings and
 * objects start null and the flag starts false.
 */
package gov.welsarix.cbp.pspd.gem.models;

import java.util.ArrayList;

public class UserProfile {

    private String givenName;
    private String surname;
    private String passId;
    private boolean isUsc;
    private ClassOfAdmission preferredCOA;
    private ArrayList<ClassOfAdmission> coaOptions;


    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public boolean isUsc() {
        return isUsc;
    }

    public void setUsc(boolean usc) {
        isUsc = usc;
    }

    public ClassOfAdmission getPreferredCOA() {
        return preferredCOA;
    }

    public void setPreferredCOA(ClassOfAdmission preferredCOA) {
        this.preferredCOA = preferredCOA;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes shows up in this
     * profile.
     */
    public ArrayList<ClassOfAdmission> getCoaOptions() {
        return coaOptions;
    }

    public void setCoaOptions(ArrayList<ClassOfAdmission> coaOptions) {
        this.coaOptions = coaOptions;
    }

}
