/*
 * Maps HeadlinePost objects to rows of the HEADLINE_POST SQLite table through greenDAO's
 * AbstractDao, which calls the methods here for inserts, updates, queries and key handling.
 * createTable and dropTable manage the schema. Writing goes through bindValues, which places the
 * entity's 43 fields into statement parameters 1 to 43. Reading goes through the readEntity
 * overloads, which take the same fields back from cursor columns offset+0 to offset+42. The
 * Properties ordinals, the CREATE TABLE column order, the bind positions and the cursor positions
 * are one shared ordering, so adding, removing or moving a field means changing all four together.
 * After an insert, updateKeyAfterInsert stores the new row id in the entity, and getKey and hasKey
 * then read it back.
 */
package com.belnetec.storage.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for HeadlinePost keyed by a nullable Long id. AbstractDao builds its SQL from the DaoConfig
 * passed in and calls the bind, read and key methods below in its insert, load and update paths,
 * so those methods must agree with the table layout declared here.
 */
public class HeadlinePostDao extends AbstractDao<HeadlinePost, Long> {

    /**
     * Table name exposed for queries and configuration. createTable and dropTable spell the same
     * name as a literal instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "HEADLINE_POST";

    /**
     * Properties of entity HeadlinePost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal must equal the column's position in CREATE TABLE and its cursor
         * index in readEntity. Only Id sets the primary-key flag, and its column is "_id" rather
         * than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property Post_title = new Property(2, String.class, "post_title", false, "POST_TITLE");
        /**
         * Property types with a primitive class, such as long, int or boolean, match columns
         * declared INTEGER NOT NULL. Those declared String.class or Long.class match nullable
         * columns, so the declared class here decides the null handling in both bind and read.
         */
        public final static Property Post_time = new Property(3, long.class, "post_time", false, "POST_TIME");
        public final static Property Keywords = new Property(4, String.class, "keywords", false, "KEYWORDS");
        public final static Property Click_count = new Property(5, int.class, "click_count", false, "CLICK_COUNT");
        public final static Property Post_imgs = new Property(6, String.class, "post_imgs", false, "POST_IMGS");
        /**
         * The boolean properties map to INTEGER columns that hold 1 or 0. They are written as
         * 1L/0L in bindValues and read back as getShort(...) != 0.
         */
        public final static Property Is_top = new Property(7, boolean.class, "is_top", false, "IS_TOP");
        public final static Property Is_digest = new Property(8, boolean.class, "is_digest", false, "IS_DIGEST");
        public final static Property Is_editor = new Property(9, boolean.class, "is_editor", false, "IS_EDITOR");
        public final static Property Is_public = new Property(10, boolean.class, "is_public", false, "IS_PUBLIC");
        public final static Property Is_banner = new Property(11, boolean.class, "is_banner", false, "IS_BANNER");
        public final static Property User_id = new Property(12, String.class, "user_id", false, "USER_ID");
        public final static Property Content = new Property(13, String.class, "content", false, "CONTENT");
        public final static Property Post_type = new Property(14, int.class, "post_type", false, "POST_TYPE");
        public final static Property Winner_price = new Property(15, String.class, "winner_price", false, "WINNER_PRICE");
        public final static Property Reply = new Property(16, int.class, "reply", false, "REPLY");
        public final static Property Manual_order = new Property(17, int.class, "manual_order", false, "MANUAL_ORDER");
        public final static Property Resource_url = new Property(18, String.class, "resource_url", false, "RESOURCE_URL");
        public final static Property Tag_extend_1 = new Property(19, String.class, "tag_extend_1", false, "TAG_EXTEND_1");
        public final static Property Click_count_base = new Property(20, int.class, "click_count_base", false, "CLICK_COUNT_BASE");
        public final static Property Adv_url = new Property(21, String.class, "adv_url", false, "ADV_URL");
        public final static Property Diary_status = new Property(22, String.class, "diary_status", false, "DIARY_STATUS");
        public final static Property User_name = new Property(23, String.class, "user_name", false, "USER_NAME");
        public final static Property Head_img = new Property(24, String.class, "head_img", false, "HEAD_IMG");
        public final static Property User_level = new Property(25, int.class, "user_level", false, "USER_LEVEL");
        public final static Property User_progress = new Property(26, String.class, "user_progress", false, "USER_PROGRESS");
        public final static Property Progress_type = new Property(27, int.class, "progress_type", false, "PROGRESS_TYPE");
        public final static Property Role = new Property(28, int.class, "role", false, "ROLE");
        public final static Property Level_title = new Property(29, int.class, "level_title", false, "LEVEL_TITLE");
        public final static Property Category_name = new Property(30, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Comment = new Property(31, String.class, "comment", false, "COMMENT");
        public final static Property Good_count = new Property(32, int.class, "good_count", false, "GOOD_COUNT");
        public final static Property Type_name = new Property(33, String.class, "type_name", false, "TYPE_NAME");
        public final static Property Tag_color = new Property(34, String.class, "tag_color", false, "TAG_COLOR");
        public final static Property Best_reply_content = new Property(35, String.class, "best_reply_content", false, "BEST_REPLY_CONTENT");
        public final static Property Forum_role = new Property(36, int.class, "forum_role", false, "FORUM_ROLE");
        public final static Property Header_show = new Property(37, int.class, "header_show", false, "HEADER_SHOW");
        public final static Property Last_menstruation = new Property(38, String.class, "last_menstruation", false, "LAST_MENSTRUATION");
        public final static Property Preparation = new Property(39, String.class, "preparation", false, "PREPARATION");
        /**
         * The property name is "isRead" in camel case while the column is IS_READ. A QueryBuilder
         * condition built from this constant uses the column name, so the mismatch does not matter
         * in queries.
         */
        public final static Property IsRead = new Property(40, boolean.class, "isRead", false, "IS_READ");
        public final static Property Ext1 = new Property(41, String.class, "ext1", false, "EXT1");
        public final static Property Ext2 = new Property(42, String.class, "ext2", false, "EXT2");
    }


    /**
     * Creates the DAO without a session, so it has no link back to a DaoSession.
     */
    public HeadlinePostDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO bound to the given DaoSession, which AbstractDao keeps for session-wide
     * operations.
     */
    public HeadlinePostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes "IF NOT EXISTS ", and calling createTable on a
        // database that already has the table does nothing instead of failing. With false it
        // becomes an empty string and a second call raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id lets
        // SQLite assign the next row id, and ids are not reused after deletion. Every column fed
        // from a primitive field is NOT NULL, which matches bindValues always binding those
        // positions. TEXT columns and _id stay nullable because bindValues leaves them unbound
        // when the field is null.
        db.execSQL("CREATE TABLE " + constraint + "\"HEADLINE_POST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PID\" TEXT," + // 1: pid
                "\"POST_TITLE\" TEXT," + // 2: post_title
                "\"POST_TIME\" INTEGER NOT NULL ," + // 3: post_time
                "\"KEYWORDS\" TEXT," + // 4: keywords
                "\"CLICK_COUNT\" INTEGER NOT NULL ," + // 5: click_count
                "\"POST_IMGS\" TEXT," + // 6: post_imgs
                "\"IS_TOP\" INTEGER NOT NULL ," + // 7: is_top
                "\"IS_DIGEST\" INTEGER NOT NULL ," + // 8: is_digest
                "\"IS_EDITOR\" INTEGER NOT NULL ," + // 9: is_editor
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 10: is_public
                "\"IS_BANNER\" INTEGER NOT NULL ," + // 11: is_banner
                "\"USER_ID\" TEXT," + // 12: user_id
                "\"CONTENT\" TEXT," + // 13: content
                "\"POST_TYPE\" INTEGER NOT NULL ," + // 14: post_type
                "\"WINNER_PRICE\" TEXT," + // 15: winner_price
                "\"REPLY\" INTEGER NOT NULL ," + // 16: reply
                "\"MANUAL_ORDER\" INTEGER NOT NULL ," + // 17: manual_order
                "\"RESOURCE_URL\" TEXT," + // 18: resource_url
                "\"TAG_EXTEND_1\" TEXT," + // 19: tag_extend_1
                "\"CLICK_COUNT_BASE\" INTEGER NOT NULL ," + // 20: click_count_base
                "\"ADV_URL\" TEXT," + // 21: adv_url
                "\"DIARY_STATUS\" TEXT," + // 22: diary_status
                "\"USER_NAME\" TEXT," + // 23: user_name
                "\"HEAD_IMG\" TEXT," + // 24: head_img
                "\"USER_LEVEL\" INTEGER NOT NULL ," + // 25: user_level
                "\"USER_PROGRESS\" TEXT," + // 26: user_progress
                "\"PROGRESS_TYPE\" INTEGER NOT NULL ," + // 27: progress_type
                "\"ROLE\" INTEGER NOT NULL ," + // 28: role
                "\"LEVEL_TITLE\" INTEGER NOT NULL ," + // 29: level_title
                "\"CATEGORY_NAME\" TEXT," + // 30: category_name
                "\"COMMENT\" TEXT," + // 31: comment
                "\"GOOD_COUNT\" INTEGER NOT NULL ," + // 32: good_count
                "\"TYPE_NAME\" TEXT," + // 33: type_name
                "\"TAG_COLOR\" TEXT," + // 34: tag_color
                "\"BEST_REPLY_CONTENT\" TEXT," + // 35: best_reply_content
                "\"FORUM_ROLE\" INTEGER NOT NULL ," + // 36: forum_role
                "\"HEADER_SHOW\" INTEGER NOT NULL ," + // 37: header_show
                "\"LAST_MENSTRUATION\" TEXT," + // 38: last_menstruation
                "\"PREPARATION\" TEXT," + // 39: preparation
                "\"IS_READ\" INTEGER NOT NULL ," + // 40: isRead
                "\"EXT1\" TEXT," + // 41: ext1
                "\"EXT2\" TEXT);"); // 42: ext2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false dropping a missing table
        // raises an SQL error. All rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEADLINE_POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeadlinePost entity) {
        // The statement may be reused for many entities, and null fields are skipped below instead
        // of being bound. Clearing first makes every skipped parameter NULL rather than leaving
        // the previous entity's value in place. Without this, a post with a null title saved after
        // one titled "A" would also be stored with "A".
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite choose the row id on insert. A
        // non-null id such as 12 is written as is and inserts or updates that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String post_title = entity.getPost_title();
        if (post_title != null) {
            stmt.bindString(3, post_title);
        }
        // Primitive fields have no null state, so they are bound without a check. Parameter
        // numbers are 1-based, one more than the column ordinal: post_time has ordinal 3 and so
        // takes parameter 4.
        stmt.bindLong(4, entity.getPost_time());
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(5, keywords);
        }
        // click_count is an int and is widened to long by bindLong. Any int value fits, so nothing
        // is lost.
        stmt.bindLong(6, entity.getClick_count());
 
        String post_imgs = entity.getPost_imgs();
        if (post_imgs != null) {
            stmt.bindString(7, post_imgs);
        }
        // Booleans are stored as 1 for true and 0 for false. readEntity treats any nonzero value
        // as true, so a row edited by hand to hold 2 would still read as true.
        stmt.bindLong(8, entity.getIs_top() ? 1L: 0L);
        stmt.bindLong(9, entity.getIs_digest() ? 1L: 0L);
        stmt.bindLong(10, entity.getIs_editor() ? 1L: 0L);
        stmt.bindLong(11, entity.getIs_public() ? 1L: 0L);
        stmt.bindLong(12, entity.getIs_banner() ? 1L: 0L);
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(13, user_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(14, content);
        }
        // post_type, like the other int fields, is stored as a plain number. Its meaning is left
        // to the code that reads HeadlinePost.
        stmt.bindLong(15, entity.getPost_type());
 
        String winner_price = entity.getWinner_price();
        if (winner_price != null) {
            stmt.bindString(16, winner_price);
        }
        stmt.bindLong(17, entity.getReply());
        stmt.bindLong(18, entity.getManual_order());
 
        String resource_url = entity.getResource_url();
        if (resource_url != null) {
            stmt.bindString(19, resource_url);
        }
 
        String tag_extend_1 = entity.getTag_extend_1();
        if (tag_extend_1 != null) {
            stmt.bindString(20, tag_extend_1);
        }
        // click_count_base at parameter 21 matches ordinal 20, keeping the plus-one rule between
        // bind positions and Properties.
        stmt.bindLong(21, entity.getClick_count_base());
 
        String adv_url = entity.getAdv_url();
        if (adv_url != null) {
            stmt.bindString(22, adv_url);
        }
 
        String diary_status = entity.getDiary_status();
        if (diary_status != null) {
            stmt.bindString(23, diary_status);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(24, user_name);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(25, head_img);
        }
        // user_level goes to parameter 26 for column index 25. If a new field were inserted before
        // it, every later position here and in the SQLiteStatement overload would need to shift by
        // one.
        stmt.bindLong(26, entity.getUser_level());
 
        String user_progress = entity.getUser_progress();
        if (user_progress != null) {
            stmt.bindString(27, user_progress);
        }
        stmt.bindLong(28, entity.getProgress_type());
        stmt.bindLong(29, entity.getRole());
        stmt.bindLong(30, entity.getLevel_title());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(31, category_name);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(32, comment);
        }
        stmt.bindLong(33, entity.getGood_count());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(34, type_name);
        }
 
        String tag_color = entity.getTag_color();
        if (tag_color != null) {
            stmt.bindString(35, tag_color);
        }
 
        String best_reply_content = entity.getBest_reply_content();
        if (best_reply_content != null) {
            stmt.bindString(36, best_reply_content);
        }
        stmt.bindLong(37, entity.getForum_role());
        stmt.bindLong(38, entity.getHeader_show());
 
        String last_menstruation = entity.getLast_menstruation();
        if (last_menstruation != null) {
            stmt.bindString(39, last_menstruation);
        }
 
        String preparation = entity.getPreparation();
        if (preparation != null) {
            stmt.bindString(40, preparation);
        }
        // isRead is the last boolean, at parameter 41 for column index 40. It follows the same 1/0
        // encoding as the other flags.
        stmt.bindLong(41, entity.getIsRead() ? 1L: 0L);
 
        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(42, ext1);
        }
 
        String ext2 = entity.getExt2();
        if (ext2 != null) {
            // ext2 is the 43rd and last parameter, matching the 43 columns of the table. A missing
            // or extra bind would shift values into the wrong columns or leave the trailing one
            // NULL.
            stmt.bindString(43, ext2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeadlinePost entity) {
        // Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement,
        // which AbstractDao may use directly. The two bodies must stay in step; a change made to
        // only one would make rows differ depending on which statement type performed the write.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id is left unbound so SQLite assigns the row id on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String post_title = entity.getPost_title();
        if (post_title != null) {
            stmt.bindString(3, post_title);
        }
        stmt.bindLong(4, entity.getPost_time());
 
        String keywords = entity.getKeywords();
        if (keywords != null) {
            stmt.bindString(5, keywords);
        }
        stmt.bindLong(6, entity.getClick_count());
 
        String post_imgs = entity.getPost_imgs();
        if (post_imgs != null) {
            stmt.bindString(7, post_imgs);
        }
        // Flags are again written as 1L or 0L, matching the getShort(...) != 0 reads in
        // readEntity.
        stmt.bindLong(8, entity.getIs_top() ? 1L: 0L);
        stmt.bindLong(9, entity.getIs_digest() ? 1L: 0L);
        stmt.bindLong(10, entity.getIs_editor() ? 1L: 0L);
        stmt.bindLong(11, entity.getIs_public() ? 1L: 0L);
        stmt.bindLong(12, entity.getIs_banner() ? 1L: 0L);
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(13, user_id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(14, content);
        }
        stmt.bindLong(15, entity.getPost_type());
 
        String winner_price = entity.getWinner_price();
        if (winner_price != null) {
            stmt.bindString(16, winner_price);
        }
        stmt.bindLong(17, entity.getReply());
        stmt.bindLong(18, entity.getManual_order());
 
        String resource_url = entity.getResource_url();
        if (resource_url != null) {
            stmt.bindString(19, resource_url);
        }
 
        String tag_extend_1 = entity.getTag_extend_1();
        if (tag_extend_1 != null) {
            stmt.bindString(20, tag_extend_1);
        }
        stmt.bindLong(21, entity.getClick_count_base());
 
        String adv_url = entity.getAdv_url();
        if (adv_url != null) {
            stmt.bindString(22, adv_url);
        }
 
        String diary_status = entity.getDiary_status();
        if (diary_status != null) {
            stmt.bindString(23, diary_status);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(24, user_name);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(25, head_img);
        }
        stmt.bindLong(26, entity.getUser_level());
 
        String user_progress = entity.getUser_progress();
        if (user_progress != null) {
            stmt.bindString(27, user_progress);
        }
        stmt.bindLong(28, entity.getProgress_type());
        stmt.bindLong(29, entity.getRole());
        stmt.bindLong(30, entity.getLevel_title());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(31, category_name);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(32, comment);
        }
        stmt.bindLong(33, entity.getGood_count());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(34, type_name);
        }
 
        String tag_color = entity.getTag_color();
        if (tag_color != null) {
            stmt.bindString(35, tag_color);
        }
 
        String best_reply_content = entity.getBest_reply_content();
        if (best_reply_content != null) {
            stmt.bindString(36, best_reply_content);
        }
        stmt.bindLong(37, entity.getForum_role());
        stmt.bindLong(38, entity.getHeader_show());
 
        String last_menstruation = entity.getLast_menstruation();
        if (last_menstruation != null) {
            stmt.bindString(39, last_menstruation);
        }
 
        String preparation = entity.getPreparation();
        if (preparation != null) {
            stmt.bindString(40, preparation);
        }
        stmt.bindLong(41, entity.getIsRead() ? 1L: 0L);
 
        String ext1 = entity.getExt1();
        if (ext1 != null) {
            stmt.bindString(42, ext1);
        }
 
        String ext2 = entity.getExt2();
        if (ext2 != null) {
            // The last parameter, 43, completes the mapping of all 43 columns for this overload.
            stmt.bindString(43, ext2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from column offset+0. It returns null for a NULL _id instead
        // of the 0 that getLong would give, which keeps "no key" apart from a real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HeadlinePost readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, starting at column offset. The offset matters when a
        // query joins other tables and these columns begin later in the cursor. Arguments are
        // passed positionally, so their order must match the HeadlinePost constructor exactly.
        // Nullable columns go through isNull first, giving null instead of an empty value.
        // Primitive columns are read directly. Booleans use getShort(...) != 0, so a stored 1
        // gives true and 0 gives false.
        HeadlinePost entity = new HeadlinePost(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // post_title
            cursor.getLong(offset + 3), // post_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // keywords
            cursor.getInt(offset + 5), // click_count
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // post_imgs
            cursor.getShort(offset + 7) != 0, // is_top
            cursor.getShort(offset + 8) != 0, // is_digest
            cursor.getShort(offset + 9) != 0, // is_editor
            cursor.getShort(offset + 10) != 0, // is_public
            cursor.getShort(offset + 11) != 0, // is_banner
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // user_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // content
            cursor.getInt(offset + 14), // post_type
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // winner_price
            cursor.getInt(offset + 16), // reply
            cursor.getInt(offset + 17), // manual_order
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // resource_url
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tag_extend_1
            cursor.getInt(offset + 20), // click_count_base
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // adv_url
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // diary_status
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // user_name
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // head_img
            cursor.getInt(offset + 25), // user_level
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // user_progress
            cursor.getInt(offset + 27), // progress_type
            cursor.getInt(offset + 28), // role
            cursor.getInt(offset + 29), // level_title
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // category_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // comment
            cursor.getInt(offset + 32), // good_count
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // type_name
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // tag_color
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // best_reply_content
            cursor.getInt(offset + 36), // forum_role
            cursor.getInt(offset + 37), // header_show
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // last_menstruation
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // preparation
            cursor.getShort(offset + 40) != 0, // isRead
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // ext1
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42) // ext2
        );
        // The returned entity is newly built; AbstractDao decides whether to cache it against its
        // key.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HeadlinePost entity, int offset) {
        // Overwrites every field of an existing entity from the row, for example when AbstractDao
        // refreshes an object it already holds. It applies the same null rules and column
        // positions as the constructor path, and both must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPost_title(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // post_time is read without a null check because its column is NOT NULL, so a row created
        // through createTable always holds a value here.
        entity.setPost_time(cursor.getLong(offset + 3));
        entity.setKeywords(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClick_count(cursor.getInt(offset + 5));
        entity.setPost_imgs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Each flag becomes true for any nonzero stored value and false for 0.
        entity.setIs_top(cursor.getShort(offset + 7) != 0);
        entity.setIs_digest(cursor.getShort(offset + 8) != 0);
        entity.setIs_editor(cursor.getShort(offset + 9) != 0);
        entity.setIs_public(cursor.getShort(offset + 10) != 0);
        entity.setIs_banner(cursor.getShort(offset + 11) != 0);
        entity.setUser_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPost_type(cursor.getInt(offset + 14));
        entity.setWinner_price(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReply(cursor.getInt(offset + 16));
        entity.setManual_order(cursor.getInt(offset + 17));
        entity.setResource_url(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTag_extend_1(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setClick_count_base(cursor.getInt(offset + 20));
        entity.setAdv_url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDiary_status(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUser_name(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHead_img(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setUser_level(cursor.getInt(offset + 25));
        entity.setUser_progress(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProgress_type(cursor.getInt(offset + 27));
        entity.setRole(cursor.getInt(offset + 28));
        entity.setLevel_title(cursor.getInt(offset + 29));
        entity.setCategory_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setComment(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setGood_count(cursor.getInt(offset + 32));
        entity.setType_name(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTag_color(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBest_reply_content(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setForum_role(cursor.getInt(offset + 36));
        entity.setHeader_show(cursor.getInt(offset + 37));
        entity.setLast_menstruation(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPreparation(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // isRead at offset+40 follows the same nonzero-is-true rule as the other flags.
        entity.setIsRead(cursor.getShort(offset + 40) != 0);
        entity.setExt1(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // ext2 at offset+42 is the final column. A cursor with fewer columns from the offset would
        // fail on this read.
        entity.setExt2(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HeadlinePost entity, long rowId) {
        // Called after an insert with the row id that SQLite assigned. Storing it makes later
        // updates and deletes of this same object target that row. For example, an insert that
        // returns row id 57 sets the entity's id to 57 and returns 57 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HeadlinePost entity) {
        // A null entity gives a null key instead of throwing. An entity not yet inserted with a
        // null id also gives null, so callers cannot use the key alone to tell these two cases
        // apart.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HeadlinePost entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert. False for a
        // new entity whose id is still null, which AbstractDao treats as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that HeadlinePost fields can be changed in place. This
        // is why the readEntity overload that refills an existing object can be used, and why
        // updates may be performed on this entity.
        return true;
    }
    
}
