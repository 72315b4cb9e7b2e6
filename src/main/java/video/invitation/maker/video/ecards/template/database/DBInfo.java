/*
 * Holds the SQL type strings, along with the table name, column names and column types of the card
 * table that DBHelper turns into its schema.
 */
package video.invitation.maker.video.ecards.template.database;

public class DBInfo {

    /**
     * These strings are placed after each column name in the CREATE TABLE statement that DBHelper
     * builds.
     */
    private static final String TYPE_PRIMARY_KEY = "INTEGER PRIMARY KEY AUTOINCREMENT";
    private static final String TYPE_INT_UNIQUE = "INTEGER UNIQUE";
    private static final String TYPE_INT = "INTEGER";
    private static final String TYPE_BLOB = "BLOB";
    private static final String TYPE_BOOLEAN = "INTEGER(1)";
    private static final String TYPE_LONG = "LONG";
    private static final String TYPE_DATE = "DATE";
    private static final String TYPE_TIME = "TIME";
    private static final String TYPE_TEXT = "TEXT";
    private static final String TYPE_TEXT_NOT_NULL = "TEXT NOT NULL";

    public static class Cards {
        public static final String CAT_ID = "cat_id";
        public static final String DOWN_COUNT = "down_count";
        public static final String DOWN_FLAGE = "down_flag";
        public static final String DOWN_HOR_IMG = "down_hor_img";
        public static final String DOWN_IMG_THUMB = "down_img_thumb";
        public static final String DOWN_SQUARE_IMG = "down_square_img";
        public static final String DOWN_VER_IMG = "down_ver_img";
        public static final String HOR_IMG = "hor_img";
        public static final String IMG_THUMB = "img_thumb";
        public static final String SQUARE_IMG = "square_img";
        /**
         * DBHelper uses this name to create, index, drop and query the table.
         */
        public static final String TABLE_CARDS_NEW_1 = "table_invitation";
        public static final String TEMP_ID = "temp_id";
        public static final String VER_IMG = "ver_img";
        public static final String _ID = "_id";
        /**
         * COLUMNS and TYPES are matched by index, so a new column needs its type at the same
         * position in TYPES; otherwise createTable throws on the length mismatch or pairs columns
         * with the wrong types.
         */
        public static final String[] COLUMNS = new String[]{_ID, TEMP_ID, IMG_THUMB, DOWN_IMG_THUMB, VER_IMG, DOWN_VER_IMG, HOR_IMG, DOWN_HOR_IMG, SQUARE_IMG, DOWN_SQUARE_IMG, CAT_ID, DOWN_COUNT, DOWN_FLAGE};
        /**
         * Only _id is an autoincrementing primary key; the four image columns stored as BLOBs keep
         * raw bytes, while the rest hold text or integers.
         */
        public static final String[] TYPES = new String[]{DBInfo.TYPE_PRIMARY_KEY, DBInfo.TYPE_INT, DBInfo.TYPE_TEXT, DBInfo.TYPE_BLOB, DBInfo.TYPE_TEXT, DBInfo.TYPE_BLOB,
                DBInfo.TYPE_TEXT, DBInfo.TYPE_BLOB, DBInfo.TYPE_TEXT, DBInfo.TYPE_BLOB, DBInfo.TYPE_INT, DBInfo.TYPE_INT, DBInfo.TYPE_INT};
    }
}
