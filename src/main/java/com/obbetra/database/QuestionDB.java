/*
 * Builds SELECT and UPDATE statements over the nahad question table and passes them to the shared
 * PDBHelper, returning open cursors that the caller must close. Most list queries return _id and
 * the first 100 characters of q, ordered by q. They filter by group (grooh), by keyword through
 * the qtonem link table, by bookmark, or by a LIKE match on q, and the paged variants add SQLite's
 * LIMIT offset,count. Search text goes through PDBHelper.escape, while ids and paging values are
 * concatenated as ints. setSeen and the seen queries keep a viewing order in the seen column.
 */
package com.obbetra.database;

import android.database.Cursor;
import android.util.Log;

public class QuestionDB {

    /**
     * Puts q before _id, unlike the other list queries, so a caller that reads columns by index
     * must allow for this.
     */
    public static Cursor getQuestions() {
        PDBHelper helper = PDBHelper.getInstance();
        // Nahad and nahad name the same table because SQLite table names are case-insensitive.
        String exec = "select substr(q, 1 , 100) as q,_id from Nahad order by q";
        return helper.execQuery(exec);
    }

    public static Cursor getQuestions(int start, int pagesize) {

        PDBHelper helper = PDBHelper.getInstance();
        // start is a row offset, not a page number: start 40 with pagesize 20 returns rows 41 to
        // 60.
        String exec = "select _id,substr(q, 1 , 100) as q from nahad order by q limit " + start + "," + pagesize;
        Log.e("query",exec);
        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsBySearch(String search_item) {

        PDBHelper helper = PDBHelper.getInstance();
        // The text is wrapped in % on both sides, so it matches anywhere in q. An empty string
        // matches every row, and % or _ in the input still act as wildcards.
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where q like '%" + PDBHelper.escape(search_item) + "%' order by q";
        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsBySearch(String search_item, int start, int pagesize) {

        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where q like '%" + PDBHelper.escape(search_item) + "%'  order by q limit " + start + "," + pagesize;
        Log.e("search query",exec);
        return helper.execQuery(exec);
    }


    public static Cursor getQuestionsByGroup(int group_id) {
        PDBHelper helper = PDBHelper.getInstance();
        // group_id is an int, so it is concatenated directly without escaping.
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where grooh = " + group_id + " order by q";
        Log.v("query", exec);
        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsByGroup(int group_id,String search_item) {
        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where grooh = " + group_id + " and q like '%"+PDBHelper.escape(search_item)+"%' order by q";
        Log.v("query", exec);
        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsByGroup(int group_id, String search_item ,int start, int pagesize) {

        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where grooh = " + group_id + " and q like '%"+PDBHelper.escape(search_item)+"%' order by q limit " + start + "," + pagesize;
        Log.v("query", exec);
        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsByGroup(int group_id, int start, int pagesize) {

        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where grooh  = " + group_id + " order by q limit " + start + "," + pagesize ;

        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsByKeyword(int keyword_id) {

        PDBHelper helper = PDBHelper.getInstance();
        // The subquery collects the question ids linked to the keyword, and IN lists each matching
        // question once even if it is linked more than once.
        String  exec = "select _id,substr(q, 1 , 100) as q from nahad where _id in (select qid from qtonem where nemid = " + keyword_id + ") order by q";
        Log.v("query", exec);

        return helper.execQuery(exec);
    }

    /**
     * Written with a lowercase k, so this is a separate method and not an overload of
     * getQuestionsByKeyword.
     */
    public static Cursor getQuestionsBykeyword(int keyword_id,String search_item) {

        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where _id in (select qid from qtonem where nemid = " + keyword_id + ") and q like '%"+PDBHelper.escape(search_item)+"%' order by q";
        Log.v("query", exec);

        return helper.execQuery(exec);
    }

    public static Cursor getQuestionsByKeyword(int keyword_id, int start, int pagesize) {

        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where _id in (select qid from qtonem where nemid = " + keyword_id + ") order by q limit " + start + "," + pagesize;


        return helper.execQuery(exec);
    }

    public static Cursor getQuestionByContent(String[] words) {

        PDBHelper helper = PDBHelper.getInstance();
        // where 1=1 lets each word be added with and; an empty array returns every question.
        // Example: words {"x","y"} add and q like '%x%' and q like '%y%'.
        String exec = "select _id,substr(q, 1 , 100) as q from nahad where 1=1";

        for (int i = 0; i < words.length; i++)
            exec += " and q like '%" + PDBHelper.escape(words[i]) + "%'";

        exec += " order by q";

        Cursor cursor = helper.execQuery(exec);
        Log.d("sql", exec);
        return cursor;
    }

    public static Cursor getQuestionAnswerById(int id) {
        PDBHelper helper = PDBHelper.getInstance();
        // Returns the full q text together with r2, not the 100-character excerpt.
        String exec = "select q,r2 from nahad where _id =" + id + " order by q";
        return helper.execQuery(exec);
    }

    public static Cursor getBookmarkQuestions() {
        PDBHelper helper = PDBHelper.getInstance();
        // select * works inside IN only while bookmark has exactly one column, and that column
        // must hold question ids.
        String exec = "select substr(q, 1 , 100) as q,_id from Nahad where _id in (select * from bookmark) order by q";
        return helper.execQuery(exec);
    }

    public static Cursor getBookmarkQuestionsBySearch(String search_item) {
        PDBHelper helper = PDBHelper.getInstance();
        String exec = "select substr(q, 1 , 100) as q,_id from Nahad where _id in (select * from bookmark) and q like '%" + PDBHelper.escape(search_item) + "%' order by q";
        return helper.execQuery(exec);
    }


    // Seen questions get an increasing order number; 0 means not seen
    public static void setSeen(int questionId, Boolean isSeen) {
        PDBHelper helper = PDBHelper.getInstance();

        // isSeen is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (isSeen) {
            String exec = "SELECT max(seen) as max FROM nahad";
            Cursor cursor = helper.execQuery(exec);
            int priority = 0;
            if (cursor.moveToFirst()) {
                // Example: if the highest seen value is 7, this question gets 8 and so comes first
                // in getSeens.
                priority = cursor.getInt(cursor.getColumnIndex("max")) + 1;
            }
            cursor.close();
            exec = "update nahad set seen=" + priority + " where _id= " + questionId;
            Log.e("SQL", exec);
            helper.execNonQuery(exec);
        } else {
            // Setting 0 drops the question from getSeens and getSearchSeens, which keep only seen
            // > 0.
            helper.execNonQuery("update nahad set seen=0 where _id= " + questionId);
        }
    }

    public static Cursor getSeens() {
        PDBHelper helper = PDBHelper.getInstance();

        // Returns every column, most recently seen first, because later calls to setSeen store
        // higher numbers.
        String exec = "select * from nahad where seen> 0 order by seen desc";
        Cursor cursor = helper.execQuery(exec);
        return cursor;
    }

    public static Cursor getSearchSeens(String search_item) {
        PDBHelper helper = PDBHelper.getInstance();

        String exec = "select * from nahad where seen> 0 and q like '%" + PDBHelper.escape(search_item) + "%' order by seen desc";
        Cursor cursor = helper.execQuery(exec);
        return cursor;

    }
}
