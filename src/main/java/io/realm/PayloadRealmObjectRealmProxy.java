/*
 * Maps a PayloadRealmObject onto the Realm table class_PayloadRealmObject, reading and writing
 * each property straight from a table row instead of Java fields. initTable creates the 21-column
 * table, with id as the indexed primary key and sender as a link into the UserDb table.
 * validateTable checks an existing table and fills the static column positions that every accessor
 * reads, so it must run before any getter or setter is used. New or existing rows are filled from
 * a JSONObject, from a JsonReader stream, or from another PayloadRealmObject through copyOrUpdate,
 * copy and update. A nested sender is passed on to UserDbRealmProxy. equals and hashCode identify
 * an instance by its realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.egg.now.model.PayloadRealmObject;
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
 * Each instance stands for one row. Its inherited realm and row fields are set either by
 * realm.createObject or, in the lookup paths below, directly after the no-argument constructor.
 * All accessors then go through that row.
 */
public class PayloadRealmObjectRealmProxy extends PayloadRealmObject {

    /**
     * Column positions of the properties, shared by all instances. They hold the Java default 0
     * until validateTable assigns them by column name. Until then every accessor would address
     * column 0, so validation must come first.
     */
    static private long INDEX_ID;
    static private long INDEX_MEDIA_TYPE;
    static private long INDEX_MEDIA_URL;
    static private long INDEX_DISPLAY_TIME;
    static private long INDEX_CREATED_TIME;
    static private long INDEX_MEDIA_SOURCE;
    static private long INDEX_UPDATED_TIME;
    static private long INDEX_SENDER;
    static private long INDEX_TEXT_ALIGNMENT;
    static private long INDEX_MEDIA_WIDTH;
    static private long INDEX_MEDIA_HEIGHT;
    static private long INDEX_FONT_SIZE;
    static private long INDEX_TEXT;
    static private long INDEX_TEXT_WIDTH;
    static private long INDEX_TEXT_HEIGHT;
    static private long INDEX_TEXT_POSITIONY;
    static private long INDEX_TEXT_POSITIONX;
    static private long INDEX_FONT_NAME;
    static private long INDEX_CANVAS_WIDTH;
    static private long INDEX_CANVAS_HEIGHT;
    static private long INDEX_ORIGINAL;

    /**
     * Property names in the same order as the columns initTable adds, so on a freshly created
     * table the list position equals the column index; for example, sender is 7 in both. The list
     * is wrapped unmodifiable so callers of getFieldNames cannot change it.
     */
    static private final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("media_type");
        fieldNames.add("media_url");
        fieldNames.add("display_time");
        fieldNames.add("created_time");
        fieldNames.add("media_source");
        fieldNames.add("updated_time");
        fieldNames.add("sender");
        fieldNames.add("text_alignment");
        fieldNames.add("media_width");
        fieldNames.add("media_height");
        fieldNames.add("font_size");
        fieldNames.add("text");
        fieldNames.add("text_width");
        fieldNames.add("text_height");
        fieldNames.add("text_positiony");
        fieldNames.add("text_positionx");
        fieldNames.add("font_name");
        fieldNames.add("canvas_width");
        fieldNames.add("canvas_height");
        fieldNames.add("original");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-column map handed out by getColumnIndices. It is null until validateTable runs and
     * is replaced by a new map on each successful validation.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Reads the primary-key column. Like every string getter here, it checks the realm and then
     * reads straight from the row. The String cast changes nothing and the annotation only
     * silences the redundant-cast warning.
     */
    @SuppressWarnings("cast")
    public String getId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_ID);
    }

    /**
     * Writes the primary-key column. copy calls this after createObject has already received the
     * same id. update never calls it, because its row was found by that id.
     */
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(INDEX_ID, value);
    }

    @SuppressWarnings("cast")
    public String getMedia_type() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_MEDIA_TYPE);
    }

    public void setMedia_type(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MEDIA_TYPE, value);
    }

    @SuppressWarnings("cast")
    public String getMedia_url() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_MEDIA_URL);
    }

    public void setMedia_url(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MEDIA_URL, value);
    }

    /**
     * Integer columns hold longs. Like every int getter here, the value is narrowed with a plain
     * cast, so a stored value outside int range wraps; for example, 4294967297 (2^32 + 1) reads
     * back as 1.
     */
    @SuppressWarnings("cast")
    public int getDisplay_time() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_DISPLAY_TIME);
    }

    /**
     * Widening int to long is lossless, so any value written through an int setter reads back
     * unchanged through its getter.
     */
    public void setDisplay_time(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_DISPLAY_TIME, (long) value);
    }

    @SuppressWarnings("cast")
    public int getCreated_time() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CREATED_TIME);
    }

    public void setCreated_time(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CREATED_TIME, (long) value);
    }

    @SuppressWarnings("cast")
    public String getMedia_source() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_MEDIA_SOURCE);
    }

    public void setMedia_source(String value) {
        realm.checkIfValid();
        row.setString(INDEX_MEDIA_SOURCE, value);
    }

    @SuppressWarnings("cast")
    public int getUpdated_time() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_UPDATED_TIME);
    }

    public void setUpdated_time(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_UPDATED_TIME, (long) value);
    }

    /**
     * An empty link yields null. Otherwise realm.get resolves the linked row index to a UserDb,
     * which is a new wrapper around that row on each call.
     */
    public UserDb getSender() {
        if (row.isNullLink(INDEX_SENDER)) {
            return null;
        }
        return realm.get(UserDb.class, row.getLink(INDEX_SENDER));
    }

    /**
     * Null clears the link. Otherwise only the row index of value is stored, and value.row is
     * dereferenced directly, so value must already have a row. In copy and update that value is
     * the managed result of UserDbRealmProxy.copyOrUpdate or a cached one.
     */
    public void setSender(UserDb value) {
        if (value == null) {
            row.nullifyLink(INDEX_SENDER);
            return;
        }
        row.setLink(INDEX_SENDER, value.row.getIndex());
    }

    @SuppressWarnings("cast")
    public String getText_alignment() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TEXT_ALIGNMENT);
    }

    public void setText_alignment(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT_ALIGNMENT, value);
    }

    @SuppressWarnings("cast")
    public int getMedia_width() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MEDIA_WIDTH);
    }

    public void setMedia_width(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MEDIA_WIDTH, (long) value);
    }

    @SuppressWarnings("cast")
    public int getMedia_height() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_MEDIA_HEIGHT);
    }

    public void setMedia_height(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_MEDIA_HEIGHT, (long) value);
    }

    @SuppressWarnings("cast")
    public int getFont_size() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_FONT_SIZE);
    }

    public void setFont_size(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_FONT_SIZE, (long) value);
    }

    @SuppressWarnings("cast")
    public String getText() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_TEXT);
    }

    public void setText(String value) {
        realm.checkIfValid();
        row.setString(INDEX_TEXT, value);
    }

    @SuppressWarnings("cast")
    public int getText_width() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TEXT_WIDTH);
    }

    public void setText_width(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TEXT_WIDTH, (long) value);
    }

    @SuppressWarnings("cast")
    public int getText_height() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TEXT_HEIGHT);
    }

    public void setText_height(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TEXT_HEIGHT, (long) value);
    }

    @SuppressWarnings("cast")
    public int getText_positiony() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TEXT_POSITIONY);
    }

    public void setText_positiony(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TEXT_POSITIONY, (long) value);
    }

    @SuppressWarnings("cast")
    public int getText_positionx() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_TEXT_POSITIONX);
    }

    public void setText_positionx(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_TEXT_POSITIONX, (long) value);
    }

    @SuppressWarnings("cast")
    public String getFont_name() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(INDEX_FONT_NAME);
    }

    public void setFont_name(String value) {
        realm.checkIfValid();
        row.setString(INDEX_FONT_NAME, value);
    }

    @SuppressWarnings("cast")
    public int getCanvas_width() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CANVAS_WIDTH);
    }

    public void setCanvas_width(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CANVAS_WIDTH, (long) value);
    }

    @SuppressWarnings("cast")
    public int getCanvas_height() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_CANVAS_HEIGHT);
    }

    public void setCanvas_height(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_CANVAS_HEIGHT, (long) value);
    }

    /**
     * Boolean column, read and written as is with no narrowing or default substitution.
     */
    @SuppressWarnings("cast")
    public boolean isOriginal() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(INDEX_ORIGINAL);
    }

    public void setOriginal(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ORIGINAL, value);
    }

    /**
     * Creates the table only when it is absent, adding columns in FIELD_NAMES order, and returns
     * it. An existing table is returned untouched, without adding or checking columns; verifying
     * them is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PayloadRealmObject")) {
            Table table = transaction.getTable("class_PayloadRealmObject");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "media_type");
            table.addColumn(ColumnType.STRING, "media_url");
            table.addColumn(ColumnType.INTEGER, "display_time");
            table.addColumn(ColumnType.INTEGER, "created_time");
            table.addColumn(ColumnType.STRING, "media_source");
            table.addColumn(ColumnType.INTEGER, "updated_time");
            // addColumnLink needs its target table to exist, so the UserDb table is created first
            // when this realm lacks it.
            if (!transaction.hasTable("class_UserDb")) {
                UserDbRealmProxy.initTable(transaction);
            }
            table.addColumnLink(ColumnType.LINK, "sender", transaction.getTable("class_UserDb"));
            table.addColumn(ColumnType.STRING, "text_alignment");
            table.addColumn(ColumnType.INTEGER, "media_width");
            table.addColumn(ColumnType.INTEGER, "media_height");
            table.addColumn(ColumnType.INTEGER, "font_size");
            table.addColumn(ColumnType.STRING, "text");
            table.addColumn(ColumnType.INTEGER, "text_width");
            table.addColumn(ColumnType.INTEGER, "text_height");
            table.addColumn(ColumnType.INTEGER, "text_positiony");
            table.addColumn(ColumnType.INTEGER, "text_positionx");
            table.addColumn(ColumnType.STRING, "font_name");
            table.addColumn(ColumnType.INTEGER, "canvas_width");
            table.addColumn(ColumnType.INTEGER, "canvas_height");
            table.addColumn(ColumnType.BOOLEAN, "original");
            // id gets a search index and becomes the primary key. The findFirstString lookups in
            // createOrUpdateUsingJsonObject and copyOrUpdate depend on getPrimaryKey returning
            // this column.
            table.setIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_PayloadRealmObject");
    }

    /**
     * Checks an existing table against the expected schema, then records the column positions. The
     * first mismatch throws: a missing table gives RealmMigrationNeededException, while a wrong
     * column count or a missing, mistyped or unkeyed column gives IllegalStateException. All
     * checks come before any static field is assigned, so a failed validation leaves columnIndices
     * and the INDEX fields as they were.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PayloadRealmObject")) {
            throw new RealmMigrationNeededException("The PayloadRealmObject class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PayloadRealmObject");
        // The count must be exactly 21, so an extra column also fails even when every expected
        // column is present.
        if (table.getColumnCount() != 21) {
            throw new IllegalStateException("Column count does not match");
        }
        // Maps each column name to its type, so the checks below find columns by name whatever
        // their position.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0; i < 21; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        if (!columnTypes.containsKey("id")) {
            throw new IllegalStateException("Missing column 'id'");
        }
        if (columnTypes.get("id") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'id'");
        }
        // Besides having the String type, id must be both the primary key and indexed, matching
        // what initTable sets up.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new IllegalStateException("Primary key not defined for field 'id'");
        }
        if (!table.hasIndex(table.getColumnIndex("id"))) {
            throw new IllegalStateException("Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("media_type")) {
            throw new IllegalStateException("Missing column 'media_type'");
        }
        if (columnTypes.get("media_type") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'media_type'");
        }
        if (!columnTypes.containsKey("media_url")) {
            throw new IllegalStateException("Missing column 'media_url'");
        }
        if (columnTypes.get("media_url") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'media_url'");
        }
        if (!columnTypes.containsKey("display_time")) {
            throw new IllegalStateException("Missing column 'display_time'");
        }
        if (columnTypes.get("display_time") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'display_time'");
        }
        if (!columnTypes.containsKey("created_time")) {
            throw new IllegalStateException("Missing column 'created_time'");
        }
        if (columnTypes.get("created_time") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'created_time'");
        }
        if (!columnTypes.containsKey("media_source")) {
            throw new IllegalStateException("Missing column 'media_source'");
        }
        if (columnTypes.get("media_source") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'media_source'");
        }
        if (!columnTypes.containsKey("updated_time")) {
            throw new IllegalStateException("Missing column 'updated_time'");
        }
        if (columnTypes.get("updated_time") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'updated_time'");
        }
        if (!columnTypes.containsKey("sender")) {
            throw new IllegalStateException("Missing column 'sender'");
        }
        // sender must be a link column, and the UserDb table it points into must exist in this
        // transaction.
        if (columnTypes.get("sender") != ColumnType.LINK) {
            throw new IllegalStateException("Invalid type 'UserDb' for column 'sender'");
        }
        if (!transaction.hasTable("class_UserDb")) {
            throw new IllegalStateException("Missing table 'class_UserDb' for column 'sender'");
        }
        if (!columnTypes.containsKey("text_alignment")) {
            throw new IllegalStateException("Missing column 'text_alignment'");
        }
        if (columnTypes.get("text_alignment") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'text_alignment'");
        }
        if (!columnTypes.containsKey("media_width")) {
            throw new IllegalStateException("Missing column 'media_width'");
        }
        if (columnTypes.get("media_width") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'media_width'");
        }
        if (!columnTypes.containsKey("media_height")) {
            throw new IllegalStateException("Missing column 'media_height'");
        }
        if (columnTypes.get("media_height") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'media_height'");
        }
        if (!columnTypes.containsKey("font_size")) {
            throw new IllegalStateException("Missing column 'font_size'");
        }
        if (columnTypes.get("font_size") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'font_size'");
        }
        if (!columnTypes.containsKey("text")) {
            throw new IllegalStateException("Missing column 'text'");
        }
        if (columnTypes.get("text") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'text'");
        }
        if (!columnTypes.containsKey("text_width")) {
            throw new IllegalStateException("Missing column 'text_width'");
        }
        if (columnTypes.get("text_width") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'text_width'");
        }
        if (!columnTypes.containsKey("text_height")) {
            throw new IllegalStateException("Missing column 'text_height'");
        }
        if (columnTypes.get("text_height") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'text_height'");
        }
        if (!columnTypes.containsKey("text_positiony")) {
            throw new IllegalStateException("Missing column 'text_positiony'");
        }
        if (columnTypes.get("text_positiony") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'text_positiony'");
        }
        if (!columnTypes.containsKey("text_positionx")) {
            throw new IllegalStateException("Missing column 'text_positionx'");
        }
        if (columnTypes.get("text_positionx") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'text_positionx'");
        }
        if (!columnTypes.containsKey("font_name")) {
            throw new IllegalStateException("Missing column 'font_name'");
        }
        if (columnTypes.get("font_name") != ColumnType.STRING) {
            throw new IllegalStateException("Invalid type 'String' for column 'font_name'");
        }
        if (!columnTypes.containsKey("canvas_width")) {
            throw new IllegalStateException("Missing column 'canvas_width'");
        }
        if (columnTypes.get("canvas_width") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'canvas_width'");
        }
        if (!columnTypes.containsKey("canvas_height")) {
            throw new IllegalStateException("Missing column 'canvas_height'");
        }
        if (columnTypes.get("canvas_height") != ColumnType.INTEGER) {
            throw new IllegalStateException("Invalid type 'int' for column 'canvas_height'");
        }
        if (!columnTypes.containsKey("original")) {
            throw new IllegalStateException("Missing column 'original'");
        }
        if (columnTypes.get("original") != ColumnType.BOOLEAN) {
            throw new IllegalStateException("Invalid type 'boolean' for column 'original'");
        }

        // Positions are looked up by name, so a table whose columns are ordered differently from
        // FIELD_NAMES still validates. The accessors then follow the actual positions.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException("Field '" + fieldName + "' not found for type PayloadRealmObject");
            }
            columnIndices.put(fieldName, index);
        }
        // These statics are shared by every instance, so from here on all accessors use the
        // positions of the table validated most recently.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_MEDIA_TYPE = table.getColumnIndex("media_type");
        INDEX_MEDIA_URL = table.getColumnIndex("media_url");
        INDEX_DISPLAY_TIME = table.getColumnIndex("display_time");
        INDEX_CREATED_TIME = table.getColumnIndex("created_time");
        INDEX_MEDIA_SOURCE = table.getColumnIndex("media_source");
        INDEX_UPDATED_TIME = table.getColumnIndex("updated_time");
        INDEX_SENDER = table.getColumnIndex("sender");
        INDEX_TEXT_ALIGNMENT = table.getColumnIndex("text_alignment");
        INDEX_MEDIA_WIDTH = table.getColumnIndex("media_width");
        INDEX_MEDIA_HEIGHT = table.getColumnIndex("media_height");
        INDEX_FONT_SIZE = table.getColumnIndex("font_size");
        INDEX_TEXT = table.getColumnIndex("text");
        INDEX_TEXT_WIDTH = table.getColumnIndex("text_width");
        INDEX_TEXT_HEIGHT = table.getColumnIndex("text_height");
        INDEX_TEXT_POSITIONY = table.getColumnIndex("text_positiony");
        INDEX_TEXT_POSITIONX = table.getColumnIndex("text_positionx");
        INDEX_FONT_NAME = table.getColumnIndex("font_name");
        INDEX_CANVAS_WIDTH = table.getColumnIndex("canvas_width");
        INDEX_CANVAS_HEIGHT = table.getColumnIndex("canvas_height");
        INDEX_ORIGINAL = table.getColumnIndex("original");
    }

    /**
     * Returns the same shared unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns the live map rather than a copy, or null before validateTable has run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Builds or updates one row from a JSONObject. With update true and a non-null id, an existing
     * row with that primary key is reused; otherwise a fresh row is created. Each property present
     * and non-null in json is then written. org.json's isNull is also true for absent keys, so
     * missing or null properties keep the row's current value. For example, updating existing row
     * a with {"id":"a","text":null} rewrites only id.
     */
    public static PayloadRealmObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PayloadRealmObject obj = null;
        if (update) {
            Table table = realm.getTable(PayloadRealmObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null or absent id skips the lookup, so update true without an id still ends in a
            // new row.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                if (rowIndex != -1L) {
                    // The found row is wrapped in a new proxy by setting its realm and row fields
                    // directly. By equals below, this proxy equals any other proxy of the same
                    // row.
                    obj = new PayloadRealmObjectRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            obj = realm.createObject(PayloadRealmObject.class);
        }
        // A wrongly typed value aborts the method with JSONException, for instance getInt on a
        // non-numeric string. Properties set before that point remain written to the row.
        if (!json.isNull("id")) {
            obj.setId((String) json.getString("id"));
        }
        if (!json.isNull("media_type")) {
            obj.setMedia_type((String) json.getString("media_type"));
        }
        if (!json.isNull("media_url")) {
            obj.setMedia_url((String) json.getString("media_url"));
        }
        if (!json.isNull("display_time")) {
            obj.setDisplay_time((int) json.getInt("display_time"));
        }
        if (!json.isNull("created_time")) {
            obj.setCreated_time((int) json.getInt("created_time"));
        }
        if (!json.isNull("media_source")) {
            obj.setMedia_source((String) json.getString("media_source"));
        }
        if (!json.isNull("updated_time")) {
            obj.setUpdated_time((int) json.getInt("updated_time"));
        }
        // The nested sender object is imported recursively with the same update flag, and the
        // result is linked. A sender that is not a JSON object makes getJSONObject throw.
        if (!json.isNull("sender")) {
            UserDb senderObj = UserDbRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("sender"), update);
            obj.setSender(senderObj);
        }
        if (!json.isNull("text_alignment")) {
            obj.setText_alignment((String) json.getString("text_alignment"));
        }
        if (!json.isNull("media_width")) {
            obj.setMedia_width((int) json.getInt("media_width"));
        }
        if (!json.isNull("media_height")) {
            obj.setMedia_height((int) json.getInt("media_height"));
        }
        if (!json.isNull("font_size")) {
            obj.setFont_size((int) json.getInt("font_size"));
        }
        if (!json.isNull("text")) {
            obj.setText((String) json.getString("text"));
        }
        if (!json.isNull("text_width")) {
            obj.setText_width((int) json.getInt("text_width"));
        }
        if (!json.isNull("text_height")) {
            obj.setText_height((int) json.getInt("text_height"));
        }
        if (!json.isNull("text_positiony")) {
            obj.setText_positiony((int) json.getInt("text_positiony"));
        }
        if (!json.isNull("text_positionx")) {
            obj.setText_positionx((int) json.getInt("text_positionx"));
        }
        if (!json.isNull("font_name")) {
            obj.setFont_name((String) json.getString("font_name"));
        }
        if (!json.isNull("canvas_width")) {
            obj.setCanvas_width((int) json.getInt("canvas_width"));
        }
        if (!json.isNull("canvas_height")) {
            obj.setCanvas_height((int) json.getInt("canvas_height"));
        }
        // getBoolean also accepts the strings true and false; any other value throws
        // JSONException.
        if (!json.isNull("original")) {
            obj.setOriginal((boolean) json.getBoolean("original"));
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row. Unlike the JSONObject variant, it never looks up an
     * existing row by id. Properties may arrive in any order, and a repeated name overwrites the
     * earlier value because its setter simply runs again.
     */
    public static PayloadRealmObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PayloadRealmObject obj = realm.createObject(PayloadRealmObject.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null is consumed with skipValue so the reader moves past it and the
                // property keeps its current value. Every branch below follows this pattern.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setId((String) reader.nextString());
                }
            } else if (name.equals("media_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMedia_type((String) reader.nextString());
                }
            } else if (name.equals("media_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMedia_url((String) reader.nextString());
                }
            } else if (name.equals("display_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextInt throws when the token is not a number that fits an int, such as 1.5.
                    // Properties read before it stay written.
                    obj.setDisplay_time((int) reader.nextInt());
                }
            } else if (name.equals("created_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCreated_time((int) reader.nextInt());
                }
            } else if (name.equals("media_source")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMedia_source((String) reader.nextString());
                }
            } else if (name.equals("updated_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setUpdated_time((int) reader.nextInt());
                }
            } else if (name.equals("sender")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // The reader is positioned at the start of the nested object. The UserDb
                    // import consumes that object fully before this loop reads the next name.
                    UserDb senderObj = UserDbRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setSender(senderObj);
                }
            } else if (name.equals("text_alignment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText_alignment((String) reader.nextString());
                }
            } else if (name.equals("media_width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMedia_width((int) reader.nextInt());
                }
            } else if (name.equals("media_height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setMedia_height((int) reader.nextInt());
                }
            } else if (name.equals("font_size")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFont_size((int) reader.nextInt());
                }
            } else if (name.equals("text")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText((String) reader.nextString());
                }
            } else if (name.equals("text_width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText_width((int) reader.nextInt());
                }
            } else if (name.equals("text_height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText_height((int) reader.nextInt());
                }
            } else if (name.equals("text_positiony")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText_positiony((int) reader.nextInt());
                }
            } else if (name.equals("text_positionx")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setText_positionx((int) reader.nextInt());
                }
            } else if (name.equals("font_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setFont_name((String) reader.nextString());
                }
            } else if (name.equals("canvas_width")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCanvas_width((int) reader.nextInt());
                }
            } else if (name.equals("canvas_height")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCanvas_height((int) reader.nextInt());
                }
            } else if (name.equals("original")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setOriginal((boolean) reader.nextBoolean());
                }
            } else {
                // An unknown name has its whole value skipped, nested objects and arrays included,
                // so extra input properties are ignored.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace next, which holds once hasNext has returned false.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a counterpart of object managed by realm. With update, the row is looked up by
     * object's id. A hit is registered in cache and overwritten through update. A miss falls back
     * to copy, which still receives the original update flag so nested senders can be updated.
     */
    public static PayloadRealmObject copyOrUpdate(Realm realm, PayloadRealmObject object, boolean update, Map<RealmObject,RealmObject> cache) {
        // Realms are compared by id. An object from another realm, or an unmanaged one whose realm
        // is null, goes on to be copied or merged.
        if (object.realm != null && object.realm.getId() == realm.getId()) {
            return object;
        }
        PayloadRealmObject realmObject = null;
        // canUpdate starts as the caller's flag and drops to false on a primary-key miss, which
        // selects copy below.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PayloadRealmObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new PayloadRealmObjectRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The mapping is stored before update runs, so lookups made while the sender is
                // processed already see this row.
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
     * Creates a new row keyed by newObject's id and registers it in cache before following sender.
     * It then copies every property. Null strings are stored as ""; for example, a null media_url
     * later reads back as "" rather than null. A null sender leaves the new row's link empty.
     */
    public static PayloadRealmObject copy(Realm realm, PayloadRealmObject newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        PayloadRealmObject realmObject = realm.createObject(PayloadRealmObject.class, newObject.getId());
        cache.put(newObject, realmObject);
        // Rewrites the id given to createObject, with null becoming "".
        realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
        realmObject.setMedia_type(newObject.getMedia_type() != null ? newObject.getMedia_type() : "");
        realmObject.setMedia_url(newObject.getMedia_url() != null ? newObject.getMedia_url() : "");
        realmObject.setDisplay_time(newObject.getDisplay_time());
        realmObject.setCreated_time(newObject.getCreated_time());
        realmObject.setMedia_source(newObject.getMedia_source() != null ? newObject.getMedia_source() : "");
        realmObject.setUpdated_time(newObject.getUpdated_time());
         UserDb senderObj = newObject.getSender();
        // A sender already copied in this operation is reused from cache, so several payloads
        // sharing one UserDb link to a single row instead of to duplicates.
        if (senderObj != null) {
             UserDb senderRealm =  (UserDb) cache.get(senderObj);
            if (senderRealm != null) {
                realmObject.setSender(senderRealm);
            } else {
                realmObject.setSender(UserDbRealmProxy.copyOrUpdate(realm, senderObj, update, cache));
            }
        }
        realmObject.setText_alignment(newObject.getText_alignment() != null ? newObject.getText_alignment() : "");
        realmObject.setMedia_width(newObject.getMedia_width());
        realmObject.setMedia_height(newObject.getMedia_height());
        realmObject.setFont_size(newObject.getFont_size());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setText_width(newObject.getText_width());
        realmObject.setText_height(newObject.getText_height());
        realmObject.setText_positiony(newObject.getText_positiony());
        realmObject.setText_positionx(newObject.getText_positionx());
        realmObject.setFont_name(newObject.getFont_name() != null ? newObject.getFont_name() : "");
        realmObject.setCanvas_width(newObject.getCanvas_width());
        realmObject.setCanvas_height(newObject.getCanvas_height());
        realmObject.setOriginal(newObject.isOriginal());
        return realmObject;
    }

    /**
     * Overwrites every property of the managed realmObject from newObject except id, which already
     * matches because the row was found by it. Null strings become "" as in copy. Unlike copy, a
     * null sender clears any existing link.
     */
    static PayloadRealmObject update(Realm realm, PayloadRealmObject realmObject, PayloadRealmObject newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setMedia_type(newObject.getMedia_type() != null ? newObject.getMedia_type() : "");
        realmObject.setMedia_url(newObject.getMedia_url() != null ? newObject.getMedia_url() : "");
        realmObject.setDisplay_time(newObject.getDisplay_time());
        realmObject.setCreated_time(newObject.getCreated_time());
        realmObject.setMedia_source(newObject.getMedia_source() != null ? newObject.getMedia_source() : "");
        realmObject.setUpdated_time(newObject.getUpdated_time());
        UserDb senderObj = newObject.getSender();
        if (senderObj != null) {
            UserDb senderRealm = (UserDb) cache.get(senderObj);
            if (senderRealm != null) {
                realmObject.setSender(senderRealm);
            } else {
                // update is only reached when the caller asked for update, so the nested sender is
                // also merged in update mode.
                realmObject.setSender(UserDbRealmProxy.copyOrUpdate(realm, senderObj, true, cache));
            }
        } else {
            realmObject.setSender(null);
        }
        realmObject.setText_alignment(newObject.getText_alignment() != null ? newObject.getText_alignment() : "");
        realmObject.setMedia_width(newObject.getMedia_width());
        realmObject.setMedia_height(newObject.getMedia_height());
        realmObject.setFont_size(newObject.getFont_size());
        realmObject.setText(newObject.getText() != null ? newObject.getText() : "");
        realmObject.setText_width(newObject.getText_width());
        realmObject.setText_height(newObject.getText_height());
        realmObject.setText_positiony(newObject.getText_positiony());
        realmObject.setText_positionx(newObject.getText_positionx());
        realmObject.setFont_name(newObject.getFont_name() != null ? newObject.getFont_name() : "");
        realmObject.setCanvas_width(newObject.getCanvas_width());
        realmObject.setCanvas_height(newObject.getCanvas_height());
        realmObject.setOriginal(newObject.isOriginal());
        return realmObject;
    }

    /**
     * Produces one line listing every property in column order as {name:value} pairs, for example
     * PayloadRealmObject = [{id:a},{media_type:null},...,{original:false}]. Null strings print as
     * null. The sender prints only as UserDb or null, so the linked object is never expanded. A
     * row that is no longer valid yields "Invalid object" before any getter runs.
     */
    @Override
    public String toString() {
        if (!isValid())
            return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("PayloadRealmObject = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_type:");
        stringBuilder.append(getMedia_type() != null ? getMedia_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_url:");
        stringBuilder.append(getMedia_url() != null ? getMedia_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{display_time:");
        stringBuilder.append(getDisplay_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_time:");
        stringBuilder.append(getCreated_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_source:");
        stringBuilder.append(getMedia_source() != null ? getMedia_source() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_time:");
        stringBuilder.append(getUpdated_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sender:");
        stringBuilder.append(getSender() != null ? "UserDb" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_alignment:");
        stringBuilder.append(getText_alignment() != null ? getText_alignment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_width:");
        stringBuilder.append(getMedia_width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{media_height:");
        stringBuilder.append(getMedia_height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{font_size:");
        stringBuilder.append(getFont_size());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text:");
        stringBuilder.append(getText() != null ? getText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_width:");
        stringBuilder.append(getText_width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_height:");
        stringBuilder.append(getText_height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_positiony:");
        stringBuilder.append(getText_positiony());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{text_positionx:");
        stringBuilder.append(getText_positionx());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{font_name:");
        stringBuilder.append(getFont_name() != null ? getFont_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canvas_width:");
        stringBuilder.append(getCanvas_width());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canvas_height:");
        stringBuilder.append(getCanvas_height());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{original:");
        stringBuilder.append(isOriginal());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm file path, table name and row index with the 17/31 scheme. These are the
     * same three values equals compares, so equal proxies hash alike. The long index is folded
     * into an int by xoring its halves; for example, index 5 contributes 5 ^ 0 = 5.
     */
    @Override
    public int hashCode() {
        int h = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        h = 31 * h + (realmName != null ? realmName.hashCode() : 0);
        h = 31 * h + (tableName != null ? tableName.hashCode() : 0);
        h = 31 * h + (int) (rowIndex ^ (rowIndex >>> 32));
        return h;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a realm
     * with the same path; property values are not compared. The exact-class test means a plain
     * PayloadRealmObject never equals a proxy, even with identical values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        String realmName = realm.getPath();
        String otherRealmName = ((PayloadRealmObjectRealmProxy)o).realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = ((PayloadRealmObjectRealmProxy)o).row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != ((PayloadRealmObjectRealmProxy)o).row.getIndex()) return false;

        return true;
    }

}
