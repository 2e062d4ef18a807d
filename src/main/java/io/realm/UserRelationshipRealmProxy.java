/*
 * Maps UserRelationship objects onto rows of a Realm table named "class_UserRelationship", which
 * has six columns keyed by the string userId. Schema setup goes through initTable and
 * validateTable. initTable creates the table when it is absent. validateTable checks the columns,
 * key and index, then stores each column's position in static fields. The accessors read and write
 * the bound row through those positions, so validateTable must have succeeded first. Stored
 * objects are built from a JSONObject, from a streaming JsonReader, or by copying a detached
 * object. copyOrUpdate reuses the row whose userId matches when update is requested. Equality and
 * hashing go by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.egg.now.model.UserRelationship;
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

public class UserRelationshipRealmProxy extends UserRelationship {

    /**
     * Each accessor first calls realm.checkIfValid(), so use through a Realm that is no longer
     * valid fails before the row is touched. The column position comes from the static index
     * filled by validateTable.
     */
    @Override
    public String getUserId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_USERID);
    }

    /**
     * userId is the primary key column set up in initTable. copyOrUpdate and the JSON update path
     * look up existing rows by this value.
     */
    @Override
    public void setUserId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_USERID, value);
    }

    @Override
    public boolean isFriend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_FRIEND);
    }

    @Override
    public void setFriend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_FRIEND, value);
    }

    @Override
    public boolean isReverseFriend() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_REVERSEFRIEND);
    }

    @Override
    public void setReverseFriend(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_REVERSEFRIEND, value);
    }

    @Override
    public boolean isInContact() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_INCONTACT);
    }

    @Override
    public void setInContact(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_INCONTACT, value);
    }

    @Override
    public boolean isBlocked() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_BLOCKED);
    }

    @Override
    public void setBlocked(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_BLOCKED, value);
    }

    /**
     * lastContactTime is kept in an INTEGER column and read and written as a long.
     */
    @Override
    public long getLastContactTime() {
        realm.checkIfValid();
        return (long) row.getLong(INDEX_LASTCONTACTTIME);
    }

    @Override
    public void setLastContactTime(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_LASTCONTACTTIME, value);
    }


    /**
     * Returns the table, creating it first when absent. Columns are added in the same order as
     * FIELD_NAMES, then userId is indexed and made the primary key. An existing table is returned
     * as it is, with no check of its columns; validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserRelationship")) {
            Table table = transaction.getTable("class_UserRelationship");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.BOOLEAN, "friend");
            table.addColumn(ColumnType.BOOLEAN, "reverseFriend");
            table.addColumn(ColumnType.BOOLEAN, "inContact");
            table.addColumn(ColumnType.BOOLEAN, "blocked");
            table.addColumn(ColumnType.INTEGER, "lastContactTime");
            table.setIndex(table.getColumnIndex("userId"));
            table.setPrimaryKey("userId");
            return table;
        }
        return transaction.getTable("class_UserRelationship");
    }

    /**
     * Throws IllegalStateException when the table has other than six columns, or when any expected
     * column is missing or has the wrong type, or when userId is not the indexed primary key.
     * Throws RealmMigrationNeededException when the table is absent. Only after every check passes
     * are columnIndices and the INDEX_ fields filled.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_UserRelationship")) {
            Table table = transaction.getTable("class_UserRelationship");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The count check above guarantees that positions 0 to 5 exist. Names are mapped to
            // types so each expected column can be checked wherever it sits.
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }
            // Compares column positions: the primary key must be the userId column itself.
            if (table.getPrimaryKey() != table.getColumnIndex("userId")) {
                throw new IllegalStateException("Primary key not defined for field 'userId'");
            }
            if (!table.hasIndex(table.getColumnIndex("userId"))) {
                throw new IllegalStateException("Index not defined for field 'userId'");
            }
            if (!columnTypes.containsKey("friend")) {
                throw new IllegalStateException("Missing column 'friend'");
            }
            if (columnTypes.get("friend") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'friend'");
            }
            if (!columnTypes.containsKey("reverseFriend")) {
                throw new IllegalStateException("Missing column 'reverseFriend'");
            }
            if (columnTypes.get("reverseFriend") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'reverseFriend'");
            }
            if (!columnTypes.containsKey("inContact")) {
                throw new IllegalStateException("Missing column 'inContact'");
            }
            if (columnTypes.get("inContact") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'inContact'");
            }
            if (!columnTypes.containsKey("blocked")) {
                throw new IllegalStateException("Missing column 'blocked'");
            }
            if (columnTypes.get("blocked") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'blocked'");
            }
            if (!columnTypes.containsKey("lastContactTime")) {
                throw new IllegalStateException("Missing column 'lastContactTime'");
            }
            if (columnTypes.get("lastContactTime") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lastContactTime'");
            }

            // A new map is built on each successful validation, and getColumnIndices hands out
            // this same map.
            columnIndices = new HashMap<String, Long>();
            for (String fieldName : getFieldNames()) {
                long index = table.getColumnIndex(fieldName);
                if (index == -1) {
                    throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type UserRelationship");
                }
                columnIndices.put(fieldName, index);
            }
            // Every accessor uses these shared positions. For example, if userId is the third
            // column, INDEX_USERID becomes 2 and getUserId reads column 2 of the row.
            INDEX_USERID = table.getColumnIndex("userId");
            INDEX_FRIEND = table.getColumnIndex("friend");
            INDEX_REVERSEFRIEND = table.getColumnIndex("reverseFriend");
            INDEX_INCONTACT = table.getColumnIndex("inContact");
            INDEX_BLOCKED = table.getColumnIndex("blocked");
            INDEX_LASTCONTACTTIME = table.getColumnIndex("lastContactTime");
        } else {
            throw new RealmMigrationNeededException("The UserRelationship class is missing from the schema for this Realm.");
        }
    }

    /**
     * The list is unmodifiable, so callers that try to add or remove names get an
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Column positions shared by all instances. They stay 0 until validateTable assigns them.
     */
    private static long INDEX_USERID;
    private static long INDEX_FRIEND;
    private static long INDEX_REVERSEFRIEND;
    private static long INDEX_INCONTACT;
    private static long INDEX_BLOCKED;
    private static long INDEX_LASTCONTACTTIME;

    private static final List<String> FIELD_NAMES;
    static {
        // Names are listed in the same order in which initTable adds the columns.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("userId");
        fieldNames.add("friend");
        fieldNames.add("reverseFriend");
        fieldNames.add("inContact");
        fieldNames.add("blocked");
        fieldNames.add("lastContactTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Stays null until validateTable has completed.
     */
    private static Map<String,Long> columnIndices;

    /**
     * When update is set and the JSON has a non-null userId, the row holding that key is wrapped
     * in a new proxy and its fields are overwritten. Otherwise a new object is created, including
     * when no row matches. JSONObject.isNull is true both for an absent key and for JSON null, so
     * either case skips the lookup. Example: {"userId":"a","blocked":true} with an existing row
     * "a" sets only blocked on that row and leaves friend as stored.
     */
    public static UserRelationship createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        UserRelationship userRelationship = null;
        if(update) {
            Table table = realm.getTable(UserRelationship.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1;
            if (!json.isNull("userId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            if (rowIndex != -1) {
                userRelationship = new UserRelationshipRealmProxy();
                userRelationship.realm = realm;
                userRelationship.row = table.getRow(rowIndex);
            }
        }
        if (userRelationship == null) {
            // Created without a key value; if the JSON has a userId, it is written just below.
            userRelationship = realm.createObject(UserRelationship.class);
        }
        // Missing and null values leave the field unchanged
        if (!json.isNull("userId")) {
            userRelationship.setUserId((String) json.getString("userId"));
        }
        if (!json.isNull("friend")) {
            userRelationship.setFriend((boolean) json.getBoolean("friend"));
        }
        if (!json.isNull("reverseFriend")) {
            userRelationship.setReverseFriend((boolean) json.getBoolean("reverseFriend"));
        }
        if (!json.isNull("inContact")) {
            userRelationship.setInContact((boolean) json.getBoolean("inContact"));
        }
        if (!json.isNull("blocked")) {
            userRelationship.setBlocked((boolean) json.getBoolean("blocked"));
        }
        if (!json.isNull("lastContactTime")) {
            userRelationship.setLastContactTime((long) json.getLong("lastContactTime"));
        }
        return userRelationship;
    }

    /**
     * Always creates a new object and never looks up an existing row by userId.
     */
    public static UserRelationship createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        UserRelationship userRelationship = realm.createObject(UserRelationship.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                userRelationship.setUserId((String) reader.nextString());
            } else if (name.equals("friend") && reader.peek() != JsonToken.NULL) {
                userRelationship.setFriend((boolean) reader.nextBoolean());
            } else if (name.equals("reverseFriend") && reader.peek() != JsonToken.NULL) {
                userRelationship.setReverseFriend((boolean) reader.nextBoolean());
            } else if (name.equals("inContact") && reader.peek() != JsonToken.NULL) {
                userRelationship.setInContact((boolean) reader.nextBoolean());
            } else if (name.equals("blocked") && reader.peek() != JsonToken.NULL) {
                userRelationship.setBlocked((boolean) reader.nextBoolean());
            } else if (name.equals("lastContactTime") && reader.peek() != JsonToken.NULL) {
                userRelationship.setLastContactTime((long) reader.nextLong());
            } else {
                // Reached for unknown names and for null values of known names. skipValue consumes
                // either one so the reader is left at the next name; for example, "friend":null
                // leaves friend as created.
                reader.skipValue();
            }
        }
        reader.endObject();
        return userRelationship;
    }

    /**
     * An object already managed by a Realm with the same id is returned unchanged. Otherwise, when
     * update is set, a row whose userId matches is reused and refreshed from the object. With no
     * match, or with update unset, a new row is made through copy.
     */
    public static UserRelationship copyOrUpdate(Realm realm, UserRelationship object, boolean update, Map<RealmObject,RealmObject> cache) {
        if (object.realm != null && object.realm.getId() == realm.getId()) {
            return object;
        }
        UserRelationship realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserRelationship.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getUserId());
            if (rowIndex != -1) {
                realmObject = new UserRelationshipRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the detached source against its stored counterpart in the caller's cache
                // before the fields are refreshed.
                cache.put(object, realmObject);
            } else {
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
     * Creates the row with the object's userId as key and records the pair in cache, then writes
     * all six fields. A null userId is written as an empty string.
     */
    public static UserRelationship copy(Realm realm, UserRelationship newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        UserRelationship realmObject = realm.createObject(UserRelationship.class, newObject.getUserId());
        cache.put(newObject, realmObject);
            realmObject.setUserId(newObject.getUserId() != null ? newObject.getUserId() : "");
            realmObject.setFriend(newObject.isFriend());
            realmObject.setReverseFriend(newObject.isReverseFriend());
            realmObject.setInContact(newObject.isInContact());
            realmObject.setBlocked(newObject.isBlocked());
            realmObject.setLastContactTime(newObject.getLastContactTime());
           return realmObject;
    }

    /**
     * Writes every field except userId, which already matches because the row was found by it.
     * Values are taken as they stand on newObject, so false and 0 overwrite whatever is stored.
     */
    static UserRelationship update(Realm realm, UserRelationship realmObject, UserRelationship newObject, Map<RealmObject,RealmObject> cache) {
            realmObject.setFriend(newObject.isFriend());
            realmObject.setReverseFriend(newObject.isReverseFriend());
            realmObject.setInContact(newObject.isInContact());
            realmObject.setBlocked(newObject.isBlocked());
            realmObject.setLastContactTime(newObject.getLastContactTime());
        return realmObject;
    }

    @Override
    public String toString() {
        // Example for a valid row: UserRelationship =
        // [{userId:a},{friend:true},{reverseFriend:false},{inContact:false},{blocked:false},{lastContactTime:0}].
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("UserRelationship = [");
        stringBuilder.append("{userId:");
        stringBuilder.append(getUserId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{friend:");
        stringBuilder.append(isFriend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reverseFriend:");
        stringBuilder.append(isReverseFriend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inContact:");
        stringBuilder.append(isInContact());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blocked:");
        stringBuilder.append(isBlocked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastContactTime:");
        stringBuilder.append(getLastContactTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes where the row lives, not its field values, so two proxies that equals treats as
        // equal give the same hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int: index 5 gives 5 because the high half is zero, while
        // 2^32 gives 2^32 ^ 1, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row index of a same-named table in a
        // Realm at the same path. Two rows with identical field values are therefore not equal.
        // Objects of any other class, including a plain UserRelationship, never equal a proxy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserRelationshipRealmProxy aUserRelationship = (UserRelationshipRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserRelationship.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserRelationship.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserRelationship.row.getIndex()) return false;

        return true;
    }

}
