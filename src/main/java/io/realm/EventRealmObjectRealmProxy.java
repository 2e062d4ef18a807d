/*
 * Accessors for EventRealmObject: each one reads or writes one column of the bound row, using
 * column indexes that validateTable resolves, so validation must run before any accessor.
 * initTable creates the six-column table, making the payload table first if needed. validateTable
 * checks an existing table's names, types and primary key before filling the static indexes.
 * createOrUpdateUsingJsonObject copies JSON fields into a found or new row, recursing into the
 * payload. equals and hashCode compare by Realm path, table name and row index.
 */
package io.realm;

import io.egg.now.model.EventRealmObject;
import io.egg.now.model.PayloadRealmObject;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed EventRealmObject whose accessors read and write the current row of
 * "class_EventRealmObject". The int primary key id has no index, and rows are found by it
 * with findFirstLong. payload links to a row of class_PayloadRealmObject.
 */
public class EventRealmObjectRealmProxy extends EventRealmObject {

    @Override
    public int getId() {
        realm.checkIfValid();
        // The column holds a long; the cast to int keeps only the low 32 bits.
        return (int) row.getLong(INDEX_ID);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, (long) value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TYPE);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TYPE, value);
    }

    @Override
    public String getAction() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_ACTION);
    }

    @Override
    public void setAction(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ACTION, value);
    }

    @Override
    public int getDisplay_time() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_DISPLAY_TIME);
    }

    @Override
    public void setDisplay_time(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_DISPLAY_TIME, (long) value);
    }

    @Override
    public PayloadRealmObject getPayload() {
        // An unset link reads as null, not as an empty payload.
        if (row.isNullLink(INDEX_PAYLOAD)) {
            return null;
        }
        return realm.get(PayloadRealmObject.class, row.getLink(INDEX_PAYLOAD));
    }

    @Override
    public void setPayload(PayloadRealmObject value) {
        if (value == null) {
            row.nullifyLink(INDEX_PAYLOAD);
            return;
        }
        // Only the row index of value is stored, so value must already be backed by a row of the
        // payload table.
        row.setLink(INDEX_PAYLOAD, value.row.getIndex());
    }

    @Override
    public boolean isRead() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_READ);
    }

    @Override
    public void setRead(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_READ, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // An existing table is returned as it is; its shape is checked only by validateTable.
        if (!transaction.hasTable("class_EventRealmObject")) {
            Table table = transaction.getTable("class_EventRealmObject");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "type");
            table.addColumn(ColumnType.STRING, "action");
            table.addColumn(ColumnType.INTEGER, "display_time");
            // The link column can only be added once its target table exists.
            if (!transaction.hasTable("class_PayloadRealmObject")) {
                PayloadRealmObjectRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "payload", transaction.getTable("class_PayloadRealmObject"));
            table.addColumn(ColumnType.BOOLEAN, "read");
            // Making id the primary key is what lets createOrUpdateUsingJsonObject look rows up by
            // it.
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_EventRealmObject");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_EventRealmObject")) {
            throw new RealmMigrationNeededException("The EventRealmObject class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EventRealmObject");
        // Any extra or missing column fails here, before any name is checked.
        if (table.getColumnCount() != 6) {
            throw new IllegalStateException("Column count does not match");
        }
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        // Columns are mapped by name, so their order in the table does not matter.
        for (long i = 0; i < 6; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        if (!columnTypes.containsKey("id")) {
            throw new IllegalStateException("Missing column 'id'");
        }
        if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'id'");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new IllegalStateException("Primary key not defined for field 'id'");
        }
        if (!columnTypes.containsKey("type")) {
            throw new IllegalStateException("Missing column 'type'");
        }
        if (columnTypes.get("type") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'type'");
        }
        if (!columnTypes.containsKey("action")) {
            throw new IllegalStateException("Missing column 'action'");
        }
        if (columnTypes.get("action") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'action'");
        }
        if (!columnTypes.containsKey("display_time")) {
            throw new IllegalStateException("Missing column 'display_time'");
        }
        if (columnTypes.get("display_time") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'display_time'");
        }
        if (!columnTypes.containsKey("payload")) {
            throw new IllegalStateException("Missing column 'payload'");
        }
        if (columnTypes.get("payload") != ColumnType.LINK) {
            throw new IllegalStateException("Invalid type 'PayloadRealmObject' for column 'payload'");
        }
        // A link column also needs its target table to be present.
        if (!transaction.hasTable("class_PayloadRealmObject")) {
            throw new IllegalStateException("Missing table 'class_PayloadRealmObject' for column 'payload'");
        }
        if (!columnTypes.containsKey("read")) {
            throw new IllegalStateException("Missing column 'read'");
        }
        if (columnTypes.get("read") != ColumnType.BOOLEAN) {
            throw new IllegalStateException("Invalid type 'boolean' for column 'read'");
        }

        // Rebuilt on every validation, mapping each field name to its column index.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type EventRealmObject");
            }
            columnIndices.put(fieldName, index);
        }
        // Static, so every instance uses the indexes from the most recent validation.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_TYPE = table.getColumnIndex("type");
        INDEX_ACTION = table.getColumnIndex("action");
        INDEX_DISPLAY_TIME = table.getColumnIndex("display_time");
        INDEX_PAYLOAD = table.getColumnIndex("payload");
        INDEX_READ = table.getColumnIndex("read");
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each index stays 0 until validateTable assigns it.
     */
    private static long INDEX_ID;
    private static long INDEX_TYPE;
    private static long INDEX_ACTION;
    private static long INDEX_DISPLAY_TIME;
    private static long INDEX_PAYLOAD;
    private static long INDEX_READ;

    /**
     * Unmodifiable list, in the same order as the columns initTable creates.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("type");
        fieldNames.add("action");
        fieldNames.add("display_time");
        fieldNames.add("payload");
        fieldNames.add("read");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static Map<String,Long> columnIndices;

    public static EventRealmObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        EventRealmObject eventRealmObject = null;
        // With update true, a row whose id matches the JSON id is reused; with update false, or
        // when nothing matches, a new object is created.
        if (update) {
            Table table = realm.getTable(EventRealmObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1;
            // A missing or null id leaves rowIndex at -1, so a new row is made.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1) {
                eventRealmObject = new EventRealmObjectRealmProxy();
                eventRealmObject.realm = realm;
                eventRealmObject.row = table.getRow(rowIndex);
            }
        }
        if (eventRealmObject == null) {
            eventRealmObject = realm.createObject(EventRealmObject.class);
        }
        // Each field is written only when it is present and non-null in the JSON; absent fields
        // keep the row's current or default value.
        if (!json.isNull("id")) {
            eventRealmObject.setId((int) json.getInt("id"));
        }
        if (!json.isNull("type")) {
            eventRealmObject.setType((String) json.getString("type"));
        }
        if (!json.isNull("action")) {
            eventRealmObject.setAction((String) json.getString("action"));
        }
        if (!json.isNull("display_time")) {
            eventRealmObject.setDisplay_time((int) json.getInt("display_time"));
        }
        if (!json.isNull("payload")) {
            // The nested payload uses the same update flag, so it is reused or created by its own
            // id before being linked.
            PayloadRealmObject payloadObj = PayloadRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("payload"), update);
            eventRealmObject.setPayload(payloadObj);
        }
        if (!json.isNull("read")) {
            eventRealmObject.setRead((boolean) json.getBoolean("read"));
        }
        return eventRealmObject;
    }

    @Override
    public String toString() {
        // A deleted object, or one whose Realm is closed, prints as Invalid object instead of
        // throwing.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("EventRealmObject = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(getAction() != null ? getAction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{display_time:");
        stringBuilder.append(getDisplay_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payload:");
        // The payload appears by type name only, which keeps nested fields out of the string.
        stringBuilder.append(getPayload() != null ? "PayloadRealmObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{read:");
        stringBuilder.append(isRead());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Built from the same three parts that equals compares, so equal objects hash alike; XOR
        // with the shifted value folds the row index's upper 32 bits into the int.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance never equals a plain EventRealmObject.
        if (o == null || getClass() != o.getClass()) return false;
        EventRealmObjectRealmProxy aEventRealmObject = (EventRealmObjectRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEventRealmObject.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEventRealmObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm file, table and row mean the same stored event, even for two separate
        // instances.
        if (row.getIndex() != aEventRealmObject.row.getIndex()) return false;

        return true;
    }

}
