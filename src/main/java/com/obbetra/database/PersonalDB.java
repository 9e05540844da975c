/*
 * Reads and writes the user-profile row in the personal table through the shared PDBHelper.
 * insertPersonalData builds an INSERT by string concatenation and escapes the text fields. The
 * getters read the first row of personal and either fill a PersonalInfo or return a single column.
 * Every method expects the database file, with its personal table, to be in place already.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

import com.obbetra.porseman.PersonalInfo;

public class PersonalDB {

    public static void insertPersonalData(PersonalInfo personalinfo){

        PDBHelper helper = PDBHelper.getInstance();
        // Column names such as birthtyear, maritallstatus and rellgion match the table and must
        // match the names getPersonalData reads back.
        String exec = "insert into personal (gender, education , birthtyear , maritallstatus, rellgion, email, mobilenumber, marja) values ";
            // Gender, education, birth year and marital status go in without escaping; they are
            // read back with getInt below.
            exec += "('" + personalinfo.getGender() + "','" + personalinfo.getEducation()+ "','" + personalinfo.getBirthYear()  + "',";
            exec += "'" + personalinfo.getMaritalStatus() +"','"+PDBHelper.escape(personalinfo.getReligion()) + "','" +PDBHelper.escape(personalinfo.getEmail()) + "',";
            exec += "'"+PDBHelper.escape(personalinfo.getMobileNumber())+"','"+PDBHelper.escape(personalinfo.getMarja())+"') ";
            Log.v("sql",exec);
        // Nothing checks for an existing row, so each call adds another row, while the getters
        // read only the first.
        helper.execNonQuery(exec);


    }

    public static PersonalInfo getPersonalData(){

        PersonalInfo personalInfo = new PersonalInfo();
        PDBHelper helper = PDBHelper.getInstance();

        String exec =  "select * from personal";
        Cursor cursor = helper.execQuery(exec);
        // On an empty table moveToFirst returns false and the column reads below throw, so a row
        // must be inserted first.
        cursor.moveToFirst();

        // Columns are looked up by name, so their order in the table does not matter.
        personalInfo.setBirthYear(cursor.getInt(cursor.getColumnIndex("birthtyear")));
        personalInfo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        personalInfo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobilenumber")));
        personalInfo.setMarja(cursor.getString(cursor.getColumnIndex("marja")));
        personalInfo.setReligion(cursor.getString(cursor.getColumnIndex("rellgion")));
        personalInfo.setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        personalInfo.setEducation(cursor.getInt(cursor.getColumnIndex("education")));
        personalInfo.setMaritalStatus(cursor.getInt(cursor.getColumnIndex("maritallstatus")));
        cursor.close();

        return personalInfo;
    }


    public static String getmarja(){

        String marja = "";

        PDBHelper helper = PDBHelper.getInstance();

        String exec = "select marja from personal";
        Cursor cursor = helper.execQuery(exec);
        // Same empty-table rule as getPersonalData: the read below throws if personal has no rows.
        cursor.moveToFirst();

        marja = cursor.getString(cursor.getColumnIndex("marja"));
        cursor.close();

        return marja;


    }

    public static String getPhoneNmber(){

        String phonenumber = "";

        PDBHelper helper = PDBHelper.getInstance();

        String exec = "select mobilenumber from personal";
        Cursor cursor = helper.execQuery(exec);
        // Returns the mobilenumber of the first row only.
        cursor.moveToFirst();

        phonenumber = cursor.getString(cursor.getColumnIndex("mobilenumber"));
        cursor.close();

        return phonenumber;


    }



}
