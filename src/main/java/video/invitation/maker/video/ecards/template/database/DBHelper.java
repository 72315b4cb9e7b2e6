/*
 * Creates and maintains one SQLite table of card records, whose name, columns and types come from
 * DBInfo.Cards, and offers insert, update, delete and read helpers over it. onCreate builds the
 * CREATE TABLE statement through createTable and then indexes temp_id. onUpgrade drops the table
 * and rebuilds it, so stored rows are lost on a version change. Each helper opens the database,
 * runs one statement and closes the database in its finally block, so no open handle is kept
 * between calls. If SQLite fails, getCards returns whatever rows it had already gathered, and
 * checkData returns 0.
 */
package video.invitation.maker.video.ecards.template.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import video.invitation.maker.video.ecards.template.BGModal;
import video.invitation.maker.video.ecards.template.database.DBInfo.Cards;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // A null cursor factory makes SQLite use its default cursors; the name and version below
        // decide which file opens and whether onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "videoadsmaker123.db";
    /**
     * Raising this number makes the next open call onUpgrade with the old and new values.
     */
    private static final int DATABASE_VERSION = 1;

    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable(Cards.TABLE_CARDS_NEW_1, Cards.COLUMNS, Cards.TYPES, true));
        // The index lets lookups filtered by temp_id avoid a full table scan.
        db.execSQL("CREATE INDEX a_card ON " + Cards.TABLE_CARDS_NEW_1 + "(" + Cards.TEMP_ID + ")");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first: createTable uses IF NOT EXISTS, so without it the old table
        // and its old schema would survive onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + Cards.TABLE_CARDS_NEW_1);
        onCreate(db);
    }

    private String createTable(String tableName, String[] columns, String[] types, boolean ifNotExists) {
        // Column names and types are paired by position, so arrays of different lengths, or empty
        // arrays, are rejected before any SQL is built.
        if (tableName == null || columns == null || types == null || types.length != columns.length || types.length == 0) {
            throw new IllegalArgumentException("Invalid parameters for creating table " + tableName);
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (ifNotExists) {
            stringBuilder.append("CREATE TABLE IF NOT EXISTS ");
        } else {
            stringBuilder.append("CREATE TABLE ");
        }
        stringBuilder.append(tableName);
        stringBuilder.append(" (");
        int i = 0;
        // For columns {_id, temp_id} and types {INTEGER PRIMARY KEY AUTOINCREMENT, INTEGER} this
        // yields "CREATE TABLE IF NOT EXISTS table_invitation (_id INTEGER PRIMARY KEY
        // AUTOINCREMENT, temp_id INTEGER);".
        for (String column : columns) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(column);
            stringBuilder.append(' ');
            stringBuilder.append(types[i]);
            i++;
        }
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    public void insertRecord(String table, ContentValues contentValues) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            database.insert(table, null, contentValues);
            Log.d("Insert Value :: ", contentValues + "");
        } catch (SQLiteException e) {

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void updateRecord1(String table, ContentValues contentValues, String column, String columnValue) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // The match value is bound as a ? argument instead of being spliced into the where
            // clause.
            database.update(table, contentValues, column + "=?",new String[]{String.valueOf(columnValue)});
            // columnValue must hold an integer string, because Integer.parseInt here throws
            // NumberFormatException for anything else, after the update has already run.
            Log.d("Update  Value :: ", contentValues + "        " + Integer.parseInt(columnValue));
        } catch (SQLiteException e) {

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteRecord1(String table, String column, String columnValue) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // Removes only the rows whose column equals columnValue, which is bound as an
            // argument.
            database.delete(table, column + "=?", new String[]{String.valueOf(columnValue)});
        } catch (SQLiteException e) {

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void deleteRecord(String table) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // A null where clause removes every row of the table while keeping the table itself.
            database.delete(table, null, null);
        } catch (SQLiteException e) {

        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public void updateRecord(String table, ContentValues contentValues, String column, String columnValue) {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // Unlike updateRecord1, columnValue is passed straight through and never parsed, and
            // SQLite errors are written to the error log.
            database.update(table, contentValues, column + "=?",new String[]{columnValue});
        } catch (SQLiteException e) {
            Log.e("Upadte Error : - ", e.toString());
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    public ArrayList<BGModal> getCards(int categoryId) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;
        ArrayList<BGModal> arrayList = new ArrayList<>();
        try {
            // categoryId is an int, so it becomes a numeric literal, for example 3 gives "WHERE
            // cat_id=3".
            cursor = database.rawQuery("SELECT * FROM " + Cards.TABLE_CARDS_NEW_1 + " WHERE cat_id=" + categoryId, null);
            // The do-while reads a row before moving on, so it runs only after this check confirms
            // at least one row; with no rows the list comes back empty.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    BGModal modal = new BGModal();
                    // Columns are found by name, so their order in COLUMNS does not matter here;
                    // TEXT columns are read as strings and BLOB columns as byte arrays.
                    modal.setId(cursor.getInt(cursor.getColumnIndex(Cards._ID)));
                    modal.setTemp_id(cursor.getInt(cursor.getColumnIndex(Cards.TEMP_ID)));
                    modal.setImg_thumb(cursor.getString(cursor.getColumnIndex(Cards.IMG_THUMB)));
                    modal.setDown_img_thumb(cursor.getBlob(cursor.getColumnIndex(Cards.DOWN_IMG_THUMB)));
                    modal.setVer_img(cursor.getString(cursor.getColumnIndex(Cards.VER_IMG)));
                    modal.setDown_ver_img(cursor.getBlob(cursor.getColumnIndex(Cards.DOWN_VER_IMG)));
                    modal.setHor_img(cursor.getString(cursor.getColumnIndex(Cards.HOR_IMG)));
                    modal.setDown_hor_img(cursor.getBlob(cursor.getColumnIndex(Cards.DOWN_HOR_IMG)));
                    modal.setSquare_img(cursor.getString(cursor.getColumnIndex(Cards.SQUARE_IMG)));
                    modal.setDown_square_img(cursor.getBlob(cursor.getColumnIndex(Cards.DOWN_SQUARE_IMG)));
                    modal.setCat_id(cursor.getInt(cursor.getColumnIndex(Cards.CAT_ID)));
                    modal.setDown_count(cursor.getInt(cursor.getColumnIndex(Cards.DOWN_COUNT)));
                    modal.setDown_flag(cursor.getInt(cursor.getColumnIndex(Cards.DOWN_FLAGE)));
                    arrayList.add(modal);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException e) {

        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Counts the rows by loading the whole table into a cursor; the result is 0 for an empty table
     * or when the query fails.
     */
    public int checkData() {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = database.rawQuery("SELECT * FROM " + Cards.TABLE_CARDS_NEW_1, null);
            if (cursor != null && cursor.getCount() > 0) {
                count = cursor.getCount();
            }
        } catch (SQLiteException e) {
            return 0;
        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }
}
