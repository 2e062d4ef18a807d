/*
 * Gives the UserDb model its storage in a Realm table: the instance accessors read and write one
 * row through cached column indexes, and the static methods build, check and fill that table.
 * initTable creates "class_UserDb" with seven string columns keyed by id. validateTable checks an
 * existing table and must run before any accessor, because it is the only place the INDEX_* fields
 * and columnIndices are set. New or updated rows come from three sources: a JSONObject, a
 * streaming JsonReader, or an unmanaged UserDb passed to copyOrUpdate, which chooses between copy
 * and update. toString, hashCode and equals identify an instance by its row, not by the values
 * stored in it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.egg.now.model.UserDb;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed UserDb whose accessors read and write the current row of "class_UserDb". The
 * display_name column is read and written through getDisplayName and setDisplayName. selected
 * is not stored, so it stays a field of the proxy instance.
 */
public class UserDbRealmProxy extends UserDb {

    @Override
    public String getId() {
        // Every accessor calls checkIfValid before touching the row, so a call the Realm rejects
        // fails here before any column is read or written.
        realm.checkIfValid();
        // INDEX_ID is a static long, so it is 0 (the first column) until validateTable sets it.
        return (java.lang.String) row.getString(INDEX_ID);
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        // The value goes straight into the row, with no copy held in the object; a later getId
        // reads it back from the table.
        row.setString(INDEX_ID, value);
    }

    @Override
    public String getUsername() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_USERNAME);
    }

    @Override
    public void setUsername(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USERNAME, value);
    }

    @Override
    public String getNickname() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_NICKNAME);
    }

    @Override
    public void setNickname(String value) {
        realm.checkIfValid();
        row.setString(INDEX_NICKNAME, value);
    }

    @Override
    public String getDisplayName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_DISPLAY_NAME);
    }

    @Override
    public void setDisplayName(String value) {
        realm.checkIfValid();
        row.setString(INDEX_DISPLAY_NAME, value);
    }

    @Override
    public String getAvatar_url() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_AVATAR_URL);
    }

    @Override
    public void setAvatar_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_AVATAR_URL, value);
    }

    @Override
    public String getPhone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_PHONE);
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        row.setString(INDEX_PHONE, value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_STATUS);
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(INDEX_STATUS, value);
    }

    /**
     * Creates the table only when it is absent. The seven columns are added in the same order as
     * FIELD_NAMES, so a new table has id at column 0 and status at column 6. An existing table is
     * returned as it stands, with no column check, because checking is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserDb")) {
            Table table = transaction.getTable("class_UserDb");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "username");
            table.addColumn(ColumnType.STRING, "nickname");
            table.addColumn(ColumnType.STRING, "display_name");
            table.addColumn(ColumnType.STRING, "avatar_url");
            table.addColumn(ColumnType.STRING, "phone");
            table.addColumn(ColumnType.STRING, "status");
            // id is both indexed and the primary key; copyOrUpdate and
            // createOrUpdateUsingJsonObject look rows up by it through table.getPrimaryKey().
            table.setIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_UserDb");
    }

    /**
     * Checks run in order: table present, exactly seven columns, then each column by name for
     * presence and STRING type, with id also required to be the indexed primary key. The first
     * failure throws. Only when every check passes are columnIndices and the INDEX_* fields set.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserDb")) {
            throw new RealmMigrationNeededException("The UserDb class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserDb");
        // The count must be exactly 7, so a table that has all seven columns plus one more fails
        // here.
        if (table.getColumnCount() != 7) {
            throw new IllegalStateException("Column count does not match");
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // The count is already known to be 7, so this loop reads every column and maps each column
        // name to its type.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        if (!columnTypes.containsKey("id")) {
            throw new IllegalStateException("Missing column 'id'");
        }
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'id'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new IllegalStateException("Primary key not defined for field 'id'");
        }
        if (!table.hasIndex(table.getColumnIndex("id"))) {
            throw new IllegalStateException("Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("username")) {
            throw new IllegalStateException("Missing column 'username'");
        }
        if (columnTypes.get("username") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'username'");
        }
        if (!columnTypes.containsKey("nickname")) {
            throw new IllegalStateException("Missing column 'nickname'");
        }
        if (columnTypes.get("nickname") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'nickname'");
        }
        if (!columnTypes.containsKey("display_name")) {
            throw new IllegalStateException("Missing column 'display_name'");
        }
        if (columnTypes.get("display_name") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'display_name'");
        }
        if (!columnTypes.containsKey("avatar_url")) {
            throw new IllegalStateException("Missing column 'avatar_url'");
        }
        if (columnTypes.get("avatar_url") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'avatar_url'");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new IllegalStateException("Missing column 'phone'");
        }
        if (columnTypes.get("phone") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'phone'");
        }
        if (!columnTypes.containsKey("status")) {
            throw new IllegalStateException("Missing column 'status'");
        }
        if (columnTypes.get("status") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'status'");
        }

        // A new map is built on every call, replacing the one from any earlier validation;
        // getColumnIndex returns -1 for a missing name.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type UserDb");
            }
            columnIndices.put(fieldName, index);
        }
        // Indexes are looked up by name rather than assumed from initTable's order. For example,
        // if a table holds status at column 0, INDEX_STATUS becomes 0 and getStatus still reads
        // the right cell.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_USERNAME = table.getColumnIndex("username");
        INDEX_NICKNAME = table.getColumnIndex("nickname");
        INDEX_DISPLAY_NAME = table.getColumnIndex("display_name");
        INDEX_AVATAR_URL = table.getColumnIndex("avatar_url");
        INDEX_PHONE = table.getColumnIndex("phone");
        INDEX_STATUS = table.getColumnIndex("status");
    }

    /**
     * The list is unmodifiable, so a caller that tries to add or remove a name gets an
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run once.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * The index fields are static, so all proxies share one set; they describe whichever table was
     * validated last.
     */
    private static long INDEX_ID;
    private static long INDEX_USERNAME;
    private static long INDEX_NICKNAME;
    private static long INDEX_DISPLAY_NAME;
    private static long INDEX_AVATAR_URL;
    private static long INDEX_PHONE;
    private static long INDEX_STATUS;

    /**
     * The same seven names in the same order as the columns added by initTable; validateTable
     * walks this list to fill columnIndices.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("username");
        fieldNames.add("nickname");
        fieldNames.add("display_name");
        fieldNames.add("avatar_url");
        fieldNames.add("phone");
        fieldNames.add("status");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static Map<String,Long> columnIndices;

    /**
     * When update is true and the JSON has a non-null id that matches a row, the existing row is
     * wrapped and changed in place. Otherwise a new object is created. After that, each key that
     * is present and not null overwrites its column, and absent or null keys leave the column as
     * it was; on a new row they are simply not set.
     */
    public static UserDb createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        UserDb userDb = null;
        if (update) {
            Table table = realm.getTable(UserDb.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1;
            // org.json's isNull is true both for an explicit null and for a missing key, so a JSON
            // object without an id is never matched and always produces a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // findFirstString returns -1 when no row has that id, and the code then falls through
            // to createObject below.
            if (rowIndex != -1) {
                userDb = new UserDbRealmProxy();
                userDb.realm = realm;
                userDb.row = table.getRow(rowIndex);
            }
        }
        if (userDb == null) {
            userDb = realm.createObject(UserDb.class);
        }
        if (!json.isNull("id")) {
            // On the update path this writes back the same id that was used to find the row.
            userDb.setId((String) json.getString("id"));
        }
        if (!json.isNull("username")) {
            userDb.setUsername((String) json.getString("username"));
        }
        if (!json.isNull("nickname")) {
            userDb.setNickname((String) json.getString("nickname"));
        }
        if (!json.isNull("display_name")) {
            userDb.setDisplayName((String) json.getString("display_name"));
        }
        if (!json.isNull("avatar_url")) {
            userDb.setAvatar_url((String) json.getString("avatar_url"));
        }
        if (!json.isNull("phone")) {
            userDb.setPhone((String) json.getString("phone"));
        }
        if (!json.isNull("status")) {
            userDb.setStatus((String) json.getString("status"));
        }
        return userDb;
    }

    /**
     * Always creates a new object, even if a row with the same id already exists. The reader must
     * be positioned at the start of a JSON object, and the method consumes it up to and including
     * its closing brace.
     */
    public static UserDb createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        UserDb userDb = realm.createObject(UserDb.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known key whose value is null does not match its branch and falls through to
            // skipValue, which consumes the null so that the next nextName call reads the
            // following key.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                userDb.setId((String) reader.nextString());
            } else if (name.equals("username") && reader.peek() != JsonToken.NULL) {
                userDb.setUsername((String) reader.nextString());
            } else if (name.equals("nickname") && reader.peek() != JsonToken.NULL) {
                userDb.setNickname((String) reader.nextString());
            } else if (name.equals("display_name") && reader.peek() != JsonToken.NULL) {
                userDb.setDisplayName((String) reader.nextString());
            } else if (name.equals("avatar_url") && reader.peek() != JsonToken.NULL) {
                userDb.setAvatar_url((String) reader.nextString());
            } else if (name.equals("phone") && reader.peek() != JsonToken.NULL) {
                userDb.setPhone((String) reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                userDb.setStatus((String) reader.nextString());
            } else {
                // Unknown keys are skipped whatever their value type, including nested objects and
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return userDb;
    }

    /**
     * An object that already belongs to this Realm (same getId) is returned as is, with nothing
     * copied. Otherwise, when update is true and a row has the same id, that row is overwritten
     * through update; in every other case a new row is made through copy. Each source object is
     * mapped to its managed result in cache.
     */
    public static UserDb copyOrUpdate(Realm realm, UserDb object, boolean update, Map<RealmObject,RealmObject> cache) {
        if (object.realm != null && object.realm.getId() == realm.getId()) {
            return object;
        }
        UserDb realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserDb.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1) {
                realmObject = new UserDbRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache entry is added before update runs, so the cache maps the unmanaged
                // object to its row even while the row is being written.
                cache.put(object, realmObject);
            } else {
                // No row has this id, so the request for an update becomes a plain copy into a new
                // row.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with newObject's id as its primary key, then copies every field. Any null is
     * stored as the empty string, so a UserDb with username null gets username "".
     */
    public static UserDb copy(Realm realm, UserDb newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        UserDb realmObject = realm.createObject(UserDb.class, newObject.getId());
        cache.put(newObject, realmObject);
        // id is written again after createObject, and a null id is stored as "".
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setUsername(newObject.getUsername() != null ? newObject.getUsername() : "");
        realmObject.setNickname(newObject.getNickname() != null ? newObject.getNickname() : "");
        realmObject.setDisplayName(newObject.getDisplayName() != null ? newObject.getDisplayName() : "");
        realmObject.setAvatar_url(newObject.getAvatar_url() != null ? newObject.getAvatar_url() : "");
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    /**
     * Writes every field except id, which is the key the row was found by. Unlike the JSON path, a
     * null here does not keep the old value: a null phone changes a stored phone to "".
     */
    static UserDb update(Realm realm, UserDb realmObject, UserDb newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setUsername(newObject.getUsername() != null ? newObject.getUsername() : "");
        realmObject.setNickname(newObject.getNickname() != null ? newObject.getNickname() : "");
        realmObject.setDisplayName(newObject.getDisplayName() != null ? newObject.getDisplayName() : "");
        realmObject.setAvatar_url(newObject.getAvatar_url() != null ? newObject.getAvatar_url() : "");
        realmObject.setPhone(newObject.getPhone() != null ? newObject.getPhone() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy whose row is no longer valid prints "Invalid object" instead of reading columns.
        // Otherwise null columns print as the word null, for example "UserDb =
        // [{id:u1},{username:null},...]".
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("UserDb = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(getUsername() != null ? getUsername() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(getNickname() != null ? getNickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{display_name:");
        stringBuilder.append(getDisplayName() != null ? getDisplayName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar_url:");
        stringBuilder.append(getAvatar_url() != null ? getAvatar_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from the Realm file path, the table name and the row index, so two proxies on
     * the same row hash alike whatever their field values. It reads realm and row, so it works
     * only on a managed proxy.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int. rowIndex 5 gives 5, and rowIndex 4294967296 (2^32)
        // gives (2^32 ^ 1) cast to int, which is 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row, meaning the
     * same Realm path, table name and row index. Field values are never compared, which matches
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact class must match, a plain UserDb holding the same values is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        UserDbRealmProxy aUserDb = (UserDbRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserDb.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserDb.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserDb.row.getIndex()) return false;

        return true;
    }

}
