/*
 * Maps PersonInfoBean objects to rows of the PERSON_INFO_BEAN SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and refreshes entities. The
 * ordinals in Properties fix one column order that createTable, both bindValues overloads and both
 * readEntity methods share: ordinal n is table column n, statement parameter n + 1 and cursor
 * column offset + n. On insert a null dbid leaves _id as NULL so SQLite picks the row id, and
 * updateKeyAfterInsert then copies that id back into the entity. String columns and the Long key
 * may hold NULL, while int, long and boolean fields live in NOT NULL columns, with booleans stored
 * as 1 or 0.
 */
package com.dorritro.lms.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorritro.lms.sdk.bean.PersonInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PERSON_INFO_BEAN".
*/
public class PersonInfoBeanDao extends AbstractDao<PersonInfoBean, Long> {

    /**
     * The createTable and dropTable SQL repeat this name as a quoted literal and do not read this
     * constant, so a rename has to change all three places together.
     */
    public static final String TABLENAME = "PERSON_INFO_BEAN";

    /**
     * Properties of entity PersonInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name; Dbid is the only property flagged as key, maps to the "_id" column and is
         * typed Long so an entity not yet stored can carry null.
         */
        public final static Property Dbid = new Property(0, Long.class, "dbid", true, "_id");
        public final static Property LoginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        /**
         * A primitive type such as int marks a NOT NULL column; ordinal 4 here means statement
         * parameter 5 and cursor column offset + 4.
         */
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property RefreshToken = new Property(7, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * expiresIn is the one long-valued field besides the key; it is bound with bindLong and
         * read with getLong, so its full 64-bit range is kept.
         */
        public final static Property ExpiresIn = new Property(8, long.class, "expiresIn", false, "EXPIRES_IN");
        public final static Property Phone = new Property(9, String.class, "phone", false, "PHONE");
        public final static Property DorritroId = new Property(10, String.class, "dorritroId", false, "DORRITRO_ID");
        public final static Property UserId = new Property(11, int.class, "userId", false, "USER_ID");
        public final static Property UserType = new Property(12, int.class, "userType", false, "USER_TYPE");
        /**
         * Boolean properties become INTEGER NOT NULL columns holding 1 for true and 0 for false.
         */
        public final static Property HasBindDevice = new Property(13, boolean.class, "hasBindDevice", false, "HAS_BIND_DEVICE");
        public final static Property WechatAvatar = new Property(14, String.class, "wechatAvatar", false, "WECHAT_AVATAR");
        public final static Property WechatNickname = new Property(15, String.class, "wechatNickname", false, "WECHAT_NICKNAME");
        public final static Property BindPhone = new Property(16, boolean.class, "bindPhone", false, "BIND_PHONE");
        public final static Property BindApple = new Property(17, boolean.class, "bindApple", false, "BIND_APPLE");
        public final static Property BindWechat = new Property(18, boolean.class, "bindWechat", false, "BIND_WECHAT");
        public final static Property BindFacebook = new Property(19, boolean.class, "bindFacebook", false, "BIND_FACEBOOK");
        public final static Property BindGoogle = new Property(20, boolean.class, "bindGoogle", false, "BIND_GOOGLE");
        public final static Property FacebookAvatar = new Property(21, String.class, "facebookAvatar", false, "FACEBOOK_AVATAR");
        public final static Property FacebookNickname = new Property(22, String.class, "facebookNickname", false, "FACEBOOK_NICKNAME");
        public final static Property GoogleAvatar = new Property(23, String.class, "googleAvatar", false, "GOOGLE_AVATAR");
        public final static Property GoogleNickname = new Property(24, String.class, "googleNickname", false, "GOOGLE_NICKNAME");
        public final static Property LastName = new Property(25, String.class, "lastName", false, "LAST_NAME");
        public final static Property FirstName = new Property(26, String.class, "firstName", false, "FIRST_NAME");
        public final static Property ProfilePicture = new Property(27, String.class, "profilePicture", false, "PROFILE_PICTURE");
        public final static Property Industry = new Property(28, String.class, "industry", false, "INDUSTRY");
        public final static Property CountryId = new Property(29, int.class, "countryId", false, "COUNTRY_ID");
        public final static Property CountryName = new Property(30, String.class, "countryName", false, "COUNTRY_NAME");
        public final static Property LastVisitTime = new Property(31, String.class, "lastVisitTime", false, "LAST_VISIT_TIME");
        public final static Property Province = new Property(32, int.class, "province", false, "PROVINCE");
        public final static Property City = new Property(33, String.class, "city", false, "CITY");
        public final static Property Address = new Property(34, String.class, "address", false, "ADDRESS");
        public final static Property Postcode = new Property(35, String.class, "postcode", false, "POSTCODE");
        public final static Property HeadLocalPath = new Property(36, String.class, "headLocalPath", false, "HEAD_LOCAL_PATH");
        public final static Property PointCardBalance = new Property(37, int.class, "pointCardBalance", false, "POINT_CARD_BALANCE");
        public final static Property PointBalance = new Property(38, int.class, "pointBalance", false, "POINT_BALANCE");
        public final static Property TwoFactorStatus = new Property(39, int.class, "twoFactorStatus", false, "TWO_FACTOR_STATUS");
        public final static Property VspId = new Property(40, String.class, "vspId", false, "VSP_ID");
        public final static Property UserIdentity = new Property(41, int.class, "userIdentity", false, "USER_IDENTITY");
        /**
         * This is the last ordinal, 42, so the table has 43 columns and the highest statement
         * parameter is 43; a new property needs ordinal 43 and matching entries in createTable,
         * both bindValues overloads and both readEntity methods.
         */
        public final static Property IsCheck = new Property(42, boolean.class, "isCheck", false, "IS_CHECK");
    }


    /**
     * Builds the DAO without a session; the config carries the table and column metadata this DAO
     * works on.
     */
    public PersonInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant that hands the DaoSession up to AbstractDao along with the config.
     */
    public PersonInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS the statement does nothing when the table is already there, so it can
        // run on every start; without it SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals noted on each line. AUTOINCREMENT
        // on the INTEGER PRIMARY KEY stops SQLite from reusing ids of deleted rows, and the NOT
        // NULL columns are exactly the primitive fields that bindValues binds on every call.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbid
                "\"LOGIN_NAME\" TEXT," + // 1: loginName
                "\"URL\" TEXT," + // 2: url
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"EMAIL\" TEXT," + // 5: email
                "\"TOKEN\" TEXT," + // 6: token
                "\"REFRESH_TOKEN\" TEXT," + // 7: refreshToken
                "\"EXPIRES_IN\" INTEGER NOT NULL ," + // 8: expiresIn
                "\"PHONE\" TEXT," + // 9: phone
                "\"DORRITRO_ID\" TEXT," + // 10: dorritroId
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userId
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 12: userType
                "\"HAS_BIND_DEVICE\" INTEGER NOT NULL ," + // 13: hasBindDevice
                "\"WECHAT_AVATAR\" TEXT," + // 14: wechatAvatar
                "\"WECHAT_NICKNAME\" TEXT," + // 15: wechatNickname
                "\"BIND_PHONE\" INTEGER NOT NULL ," + // 16: bindPhone
                "\"BIND_APPLE\" INTEGER NOT NULL ," + // 17: bindApple
                "\"BIND_WECHAT\" INTEGER NOT NULL ," + // 18: bindWechat
                "\"BIND_FACEBOOK\" INTEGER NOT NULL ," + // 19: bindFacebook
                "\"BIND_GOOGLE\" INTEGER NOT NULL ," + // 20: bindGoogle
                "\"FACEBOOK_AVATAR\" TEXT," + // 21: facebookAvatar
                "\"FACEBOOK_NICKNAME\" TEXT," + // 22: facebookNickname
                "\"GOOGLE_AVATAR\" TEXT," + // 23: googleAvatar
                "\"GOOGLE_NICKNAME\" TEXT," + // 24: googleNickname
                "\"LAST_NAME\" TEXT," + // 25: lastName
                "\"FIRST_NAME\" TEXT," + // 26: firstName
                "\"PROFILE_PICTURE\" TEXT," + // 27: profilePicture
                "\"INDUSTRY\" TEXT," + // 28: industry
                "\"COUNTRY_ID\" INTEGER NOT NULL ," + // 29: countryId
                "\"COUNTRY_NAME\" TEXT," + // 30: countryName
                "\"LAST_VISIT_TIME\" TEXT," + // 31: lastVisitTime
                "\"PROVINCE\" INTEGER NOT NULL ," + // 32: province
                "\"CITY\" TEXT," + // 33: city
                "\"ADDRESS\" TEXT," + // 34: address
                "\"POSTCODE\" TEXT," + // 35: postcode
                "\"HEAD_LOCAL_PATH\" TEXT," + // 36: headLocalPath
                "\"POINT_CARD_BALANCE\" INTEGER NOT NULL ," + // 37: pointCardBalance
                "\"POINT_BALANCE\" INTEGER NOT NULL ," + // 38: pointBalance
                "\"TWO_FACTOR_STATUS\" INTEGER NOT NULL ," + // 39: twoFactorStatus
                "\"VSP_ID\" TEXT," + // 40: vspId
                "\"USER_IDENTITY\" INTEGER NOT NULL ," + // 41: userIdentity
                "\"IS_CHECK\" INTEGER NOT NULL );"); // 42: isCheck
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // the call does nothing. Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; each parameter
     * index is ordinal + 1 because SQL bind indexes start at 1. It must stay identical to the
     * SQLiteStatement overload below, which does the same job for a raw Android statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonInfoBean entity) {
        // A statement can be reused for many entities, so all parameters are reset to NULL first;
        // otherwise a null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        // A null dbid leaves parameter 1 NULL, and on insert SQLite then assigns the next row id
        // to _id.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        String loginName = entity.getLoginName();
        // Nullable strings are bound only when present; a skipped one stays NULL from
        // clearBindings, so a null field is stored as SQL NULL and never as the text "null".
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        // Primitive fields are bound on every call, int values widened to long; for example gender
        // 2 is bound as parameter 5 with value 2.
        stmt.bindLong(5, entity.getGender());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(8, refreshToken);
        }
        // expiresIn is bound as a full long, matching getLong in readEntity.
        stmt.bindLong(9, entity.getExpiresIn());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        String dorritroId = entity.getDorritroId();
        if (dorritroId != null) {
            stmt.bindString(11, dorritroId);
        }
        // userId and userType go to parameters 12 and 13, their ordinals 11 and 12 plus one.
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getUserType());
        // Booleans are stored as 1L or 0L, matching the getShort(...) != 0 decoding in readEntity.
        stmt.bindLong(14, entity.getHasBindDevice() ? 1L: 0L);
 
        String wechatAvatar = entity.getWechatAvatar();
        if (wechatAvatar != null) {
            stmt.bindString(15, wechatAvatar);
        }
 
        String wechatNickname = entity.getWechatNickname();
        if (wechatNickname != null) {
            stmt.bindString(16, wechatNickname);
        }
        // The five bind flags fill parameters 17 to 21, ordinals 16 to 20, in the same order as in
        // createTable.
        stmt.bindLong(17, entity.getBindPhone() ? 1L: 0L);
        stmt.bindLong(18, entity.getBindApple() ? 1L: 0L);
        stmt.bindLong(19, entity.getBindWechat() ? 1L: 0L);
        stmt.bindLong(20, entity.getBindFacebook() ? 1L: 0L);
        stmt.bindLong(21, entity.getBindGoogle() ? 1L: 0L);
 
        String facebookAvatar = entity.getFacebookAvatar();
        if (facebookAvatar != null) {
            stmt.bindString(22, facebookAvatar);
        }
 
        String facebookNickname = entity.getFacebookNickname();
        if (facebookNickname != null) {
            stmt.bindString(23, facebookNickname);
        }
 
        String googleAvatar = entity.getGoogleAvatar();
        if (googleAvatar != null) {
            stmt.bindString(24, googleAvatar);
        }
 
        String googleNickname = entity.getGoogleNickname();
        if (googleNickname != null) {
            stmt.bindString(25, googleNickname);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(26, lastName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(27, firstName);
        }
 
        String profilePicture = entity.getProfilePicture();
        if (profilePicture != null) {
            stmt.bindString(28, profilePicture);
        }
 
        String industry = entity.getIndustry();
        if (industry != null) {
            stmt.bindString(29, industry);
        }
        // countryId sits between nullable strings but is an int column, so it is bound on every
        // call as parameter 30.
        stmt.bindLong(30, entity.getCountryId());
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(31, countryName);
        }
 
        String lastVisitTime = entity.getLastVisitTime();
        if (lastVisitTime != null) {
            stmt.bindString(32, lastVisitTime);
        }
        // province is an int column even though the address-like columns around it are text; it
        // goes to parameter 33.
        stmt.bindLong(33, entity.getProvince());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(34, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(35, address);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(36, postcode);
        }
 
        String headLocalPath = entity.getHeadLocalPath();
        if (headLocalPath != null) {
            stmt.bindString(37, headLocalPath);
        }
        // The two balances and twoFactorStatus are ints bound as parameters 38, 39 and 40.
        stmt.bindLong(38, entity.getPointCardBalance());
        stmt.bindLong(39, entity.getPointBalance());
        stmt.bindLong(40, entity.getTwoFactorStatus());
 
        String vspId = entity.getVspId();
        if (vspId != null) {
            stmt.bindString(41, vspId);
        }
        stmt.bindLong(42, entity.getUserIdentity());
        // Parameter 43 is the last one and pairs with ordinal 42, the final column in createTable.
        stmt.bindLong(43, entity.getIsCheck() ? 1L: 0L);
    }

    /**
     * Same mapping as the overload above, written against android.database.sqlite.SQLiteStatement;
     * a change to either one must be repeated in the other or the two insert paths would store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonInfoBean entity) {
        // Resetting first matters here for the same reason: an unbound nullable field must end up
        // NULL, not hold a value left from an earlier entity.
        stmt.clearBindings();
 
        Long dbid = entity.getDbid();
        // Parameter 1 is _id; leaving it NULL lets SQLite choose the id on insert.
        if (dbid != null) {
            stmt.bindLong(1, dbid);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            // As above, a null string is skipped and stays NULL.
            stmt.bindString(2, loginName);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
        stmt.bindLong(5, entity.getGender());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
 
        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(8, refreshToken);
        }
        stmt.bindLong(9, entity.getExpiresIn());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(10, phone);
        }
 
        String dorritroId = entity.getDorritroId();
        if (dorritroId != null) {
            stmt.bindString(11, dorritroId);
        }
        stmt.bindLong(12, entity.getUserId());
        stmt.bindLong(13, entity.getUserType());
        // Booleans again map to 1L or 0L.
        stmt.bindLong(14, entity.getHasBindDevice() ? 1L: 0L);
 
        String wechatAvatar = entity.getWechatAvatar();
        if (wechatAvatar != null) {
            stmt.bindString(15, wechatAvatar);
        }
 
        String wechatNickname = entity.getWechatNickname();
        if (wechatNickname != null) {
            stmt.bindString(16, wechatNickname);
        }
        stmt.bindLong(17, entity.getBindPhone() ? 1L: 0L);
        stmt.bindLong(18, entity.getBindApple() ? 1L: 0L);
        stmt.bindLong(19, entity.getBindWechat() ? 1L: 0L);
        stmt.bindLong(20, entity.getBindFacebook() ? 1L: 0L);
        stmt.bindLong(21, entity.getBindGoogle() ? 1L: 0L);
 
        String facebookAvatar = entity.getFacebookAvatar();
        if (facebookAvatar != null) {
            stmt.bindString(22, facebookAvatar);
        }
 
        String facebookNickname = entity.getFacebookNickname();
        if (facebookNickname != null) {
            stmt.bindString(23, facebookNickname);
        }
 
        String googleAvatar = entity.getGoogleAvatar();
        if (googleAvatar != null) {
            stmt.bindString(24, googleAvatar);
        }
 
        String googleNickname = entity.getGoogleNickname();
        if (googleNickname != null) {
            stmt.bindString(25, googleNickname);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(26, lastName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(27, firstName);
        }
 
        String profilePicture = entity.getProfilePicture();
        if (profilePicture != null) {
            stmt.bindString(28, profilePicture);
        }
 
        String industry = entity.getIndustry();
        if (industry != null) {
            stmt.bindString(29, industry);
        }
        stmt.bindLong(30, entity.getCountryId());
 
        String countryName = entity.getCountryName();
        if (countryName != null) {
            stmt.bindString(31, countryName);
        }
 
        String lastVisitTime = entity.getLastVisitTime();
        if (lastVisitTime != null) {
            stmt.bindString(32, lastVisitTime);
        }
        stmt.bindLong(33, entity.getProvince());
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(34, city);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(35, address);
        }
 
        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(36, postcode);
        }
 
        String headLocalPath = entity.getHeadLocalPath();
        if (headLocalPath != null) {
            stmt.bindString(37, headLocalPath);
        }
        stmt.bindLong(38, entity.getPointCardBalance());
        stmt.bindLong(39, entity.getPointBalance());
        stmt.bindLong(40, entity.getTwoFactorStatus());
 
        String vspId = entity.getVspId();
        if (vspId != null) {
            stmt.bindString(41, vspId);
        }
        stmt.bindLong(42, entity.getUserIdentity());
        // Last parameter, 43, for isCheck.
        stmt.bindLong(43, entity.getIsCheck() ? 1L: 0L);
    }

    /**
     * Reads only the primary key at cursor column offset, returning null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is needed because getLong returns a primitive and cannot express a
        // missing key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor's current row, reading this table's columns starting at
     * offset so the same code works when these columns follow others; with offset 5, dbid is
     * cursor column 5 and gender column 9. Values go to the all-fields constructor in ordinal
     * order, so that constructor's parameter order must match Properties.
     */
    @Override
    public PersonInfoBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull to yield null; NOT NULL ones are read directly, and
        // boolean columns read as true for any nonzero value, so a stored 2 also reads as true.
        PersonInfoBean entity = new PersonInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.getInt(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // refreshToken
            cursor.getLong(offset + 8), // expiresIn
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dorritroId
            cursor.getInt(offset + 11), // userId
            cursor.getInt(offset + 12), // userType
            cursor.getShort(offset + 13) != 0, // hasBindDevice
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wechatAvatar
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wechatNickname
            cursor.getShort(offset + 16) != 0, // bindPhone
            cursor.getShort(offset + 17) != 0, // bindApple
            cursor.getShort(offset + 18) != 0, // bindWechat
            cursor.getShort(offset + 19) != 0, // bindFacebook
            cursor.getShort(offset + 20) != 0, // bindGoogle
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // facebookAvatar
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // facebookNickname
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // googleAvatar
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // googleNickname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // lastName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // firstName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // profilePicture
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // industry
            cursor.getInt(offset + 29), // countryId
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // countryName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // lastVisitTime
            cursor.getInt(offset + 32), // province
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // city
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // address
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // postcode
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // headLocalPath
            cursor.getInt(offset + 37), // pointCardBalance
            cursor.getInt(offset + 38), // pointBalance
            cursor.getInt(offset + 39), // twoFactorStatus
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // vspId
            cursor.getInt(offset + 41), // userIdentity
            cursor.getShort(offset + 42) != 0 // isCheck
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an entity the caller already holds instead of allocating a new
     * one; the offsets and null handling match the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, PersonInfoBean entity, int offset) {
        // dbid is overwritten too, so the entity takes the key of whatever row the cursor is on.
        entity.setDbid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRefreshToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpiresIn(cursor.getLong(offset + 8));
        entity.setPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDorritroId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.getInt(offset + 11));
        entity.setUserType(cursor.getInt(offset + 12));
        // hasBindDevice is decoded as nonzero means true, like the other boolean columns.
        entity.setHasBindDevice(cursor.getShort(offset + 13) != 0);
        entity.setWechatAvatar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWechatNickname(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBindPhone(cursor.getShort(offset + 16) != 0);
        entity.setBindApple(cursor.getShort(offset + 17) != 0);
        entity.setBindWechat(cursor.getShort(offset + 18) != 0);
        entity.setBindFacebook(cursor.getShort(offset + 19) != 0);
        entity.setBindGoogle(cursor.getShort(offset + 20) != 0);
        entity.setFacebookAvatar(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFacebookNickname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGoogleAvatar(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGoogleNickname(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLastName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFirstName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setProfilePicture(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIndustry(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setCountryId(cursor.getInt(offset + 29));
        entity.setCountryName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLastVisitTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setProvince(cursor.getInt(offset + 32));
        entity.setCity(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setAddress(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPostcode(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHeadLocalPath(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPointCardBalance(cursor.getInt(offset + 37));
        entity.setPointBalance(cursor.getInt(offset + 38));
        entity.setTwoFactorStatus(cursor.getInt(offset + 39));
        entity.setVspId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUserIdentity(cursor.getInt(offset + 41));
        // Last column, offset + 42.
        entity.setIsCheck(cursor.getShort(offset + 42) != 0);
     }
    
    /**
     * Called after an insert with the new row id; since _id is an INTEGER PRIMARY KEY it is the
     * SQLite rowid itself, so copying rowId into dbid gives the entity its stored key. For example
     * the first insert into a fresh table gives rowId 1, so dbid becomes 1 and 1 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(PersonInfoBean entity, long rowId) {
        entity.setDbid(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's dbid, or null for a null entity, so asking for the key of an absent
     * object needs no check by the caller.
     */
    @Override
    public Long getKey(PersonInfoBean entity) {
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has a dbid, either set by the caller or written by
     * updateKeyAfterInsert; the entity must not be null, since getDbid is called on it directly.
     */
    @Override
    public boolean hasKey(PersonInfoBean entity) {
        return entity.getDbid() != null;
    }

    /**
     * Returning true tells AbstractDao that entity fields can be set, which lets it write the new
     * row id back through updateKeyAfterInsert after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
