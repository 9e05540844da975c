/*
 * Combines an optional text filter and any number of keyword ids into one query on nahad and
 * returns _id with the full q text. An empty searchText skips the text filter and an empty list
 * skips the keyword filter, so when both are empty every question is returned.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

public class SearchDB {

    public static Cursor getQuestionByTextAndKeyword(String searchText, ArrayList<String> searchKeywordIds) {

        PDBHelper helper = PDBHelper.getInstance();

        StringBuilder sql = new StringBuilder();
        sql.append("select _id,q from nahad where  1=1");

        if (!"".equals(searchText))
            sql.append(" and q like '%" + PDBHelper.escape(searchText) + "%'");

        // Nested sub-selects so a question must match every keyword
        for (int i = 0; i < searchKeywordIds.size(); i++) {
            if (i == 0)
                sql.append(" and _id in ");
            // Example: ids 3 and 5 produce and _id in (select qid from qtonem where nemid=3 and
            // qid in (select qid from qtonem where nemid=5)); the closing parentheses come from
            // the loop below.
            sql.append(" (select qid from qtonem where nemid=" + searchKeywordIds.get(i));
            if (i < searchKeywordIds.size() - 1)
                sql.append(" and qid in");
        }

        for (int j = 0; j < searchKeywordIds.size(); j++) {
            sql.append(")");
        }

        Log.d("SQL Command", sql + "");

        Cursor cursor = helper.execQuery(sql + "");

        return cursor;
    }

}
