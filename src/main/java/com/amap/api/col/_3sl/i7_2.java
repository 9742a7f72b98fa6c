/*
 * Interface whose two a overloads receive an SQLiteDatabase, one also an old version.
 */
package com.amap.api.col._3sl;

import android.database.sqlite.SQLiteDatabase;

public interface i7_2
{
    void a(SQLiteDatabase db);

    String b();

    void a(SQLiteDatabase db, int oldVersion);

    int c();
}
