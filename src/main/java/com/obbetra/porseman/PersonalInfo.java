/*
 * Holds one user's profile answers: contact strings, birth year, religion and marja as plain
 * values, and education, marital status and gender as enum constants that callers read and write
 * as ints. Each int setter switches on a fixed code to pick a constant, while the getters derive
 * an int from the stored constant's ordinal. Those three getters, and printData which calls them,
 * need their field assigned first.
 */
package com.obbetra.porseman;

import android.util.Log;

public class PersonalInfo {
    private String email;
    private String mobileNumber;
    private int birthYear;
    private education educationLevel;
    private String religion;
    private maritallstatus maritalStatus;
    private gender genderType;
    private String marja;

    public PersonalInfo(String email, String mobileNumber, int birthYear, education educationLevel, String religion, maritallstatus maritalStatus, gender genderType, String marja) {
        this.email = email;
        this.mobileNumber = mobileNumber;
        this.birthYear = birthYear;
        this.educationLevel = educationLevel;
        this.religion = religion;
        this.maritalStatus = maritalStatus;
        this.genderType = genderType;
        this.marja = marja;
    }
    /**
     * Leaves every field null or zero, so the enum-backed getters throw NullPointerException until
     * their setters have run with an accepted code.
     */
    public PersonalInfo(){

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public int getEducation() {
        return educationLevel.ordinal();
    }

    /**
     * Codes 0 to 5 map in order from underdip to PHD. Any other value matches no case and keeps
     * the previous level, so -1 or 6 is silently ignored.
     */
    public void setEducation(int educationLevel) {
        switch (educationLevel) {
            case 0:
                this.educationLevel = education.underdip;
                break;
            case 1:
                this.educationLevel = education.dip;
                break;
            case 2:
                this.educationLevel = education.overdip;
                break;
            case 3:
                this.educationLevel = education.bathularsince;
                break;
            case 4:
                this.educationLevel = education.mastersince;
                break;
            case 5:
                this.educationLevel = education.PHD;
                break;
        }
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public int getMaritalStatus() {
        return maritalStatus.ordinal() - 1;
    }

    /**
     * Only 0 (single) and 1 (married) are accepted. Any other code leaves the stored status as it
     * was, or null if it was never set.
     */
    public void setMaritalStatus(int maritalStatus) {
        switch (maritalStatus) {
            case 0:
                this.maritalStatus = maritallstatus.single;
                break;
            case 1:
                this.maritalStatus = maritallstatus.married;
                break;
        }
    }

    public int getGender() {
        return genderType.ordinal();
    }

    /**
     * Accepts 0 for none, 1 for male and 2 for female. For example, 3 leaves genderType unchanged.
     */
    public void setGender(int genderType) {
        switch (genderType) {
            case 0:
                this.genderType = gender.none;
                break;
            case 1:
                this.genderType = gender.male;
                break;
            case 2:
                this.genderType = gender.female;
                break;
        }
    }

    public String getMarja() {
        return marja;
    }

    public void setMarja(String marja) {
        this.marja = marja;
    }

    /**
     * Writes each field to the verbose log under its own tag. The three enum-backed values go
     * through their getters, so this throws if any of them is still unset.
     */
    public void printData(){
        Log.v("email",email);
        Log.v("phone", mobileNumber);
        Log.v("gender",""+getGender());
        Log.v("MaritalStatus",""+getMaritalStatus());
        Log.v("Education",""+getEducation());
        Log.v("marja",getMarja());
        Log.v("birth year",""+getBirthYear());
        Log.v("religen",""+getReligion());
    }
}
