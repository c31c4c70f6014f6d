/*
 * Stores each WordDefinition in a Realm table row and reads and writes three plain columns and
 * five link lists through a ProxyState that holds the Realm and the row. realm$injectObjectContext
 * must run before any accessor, because every getter and setter reads proxyState and columnInfo.
 * Static helpers describe the expected schema, build objects from a JSON object or a JSON stream,
 * copy unmanaged object graphs into a Realm, insert rows in bulk through native table calls, and
 * make detached copies down to a depth limit. The copy, insert and detach helpers share one
 * identity map passed in by the caller, so each source object maps to one target even when the
 * graph repeats or loops back.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of WordDefinition: each accessor goes to the database row instead of the
 * inherited fields. Equality and the hash code depend on the Realm path, the table name and the
 * row index, never on the values stored in the columns.
 */
public class WordDefinitionRealmProxy extends com.mitetia.edic.core.models.WordDefinition implements RealmObjectProxy, WordDefinitionRealmProxyInterface {

    /**
     * Holds the column index of each of the eight WordDefinition properties, so accessors can
     * reach a column by number instead of looking it up by name on every call.
     */
    static final class WordDefinitionColumnInfo extends ColumnInfo {
        /**
         * Each index below is the column of the property with the same name. The first constructor
         * fills them from the schema; the copy method copies them field by field, so a new column
         * has to be added in both places.
         */
        long textIndex;
        long posIndex;
        long familiarityIndex;
        long samplesIndex;
        long synonymsIndex;
        long antonymsIndex;
        long hypernymsIndex;
        long hyponymsIndex;

        /**
         * Looks up each property by name in the WordDefinition object schema. The 8 passed to
         * super is the column count and matches the eight addColumnDetails calls below.
         */
        WordDefinitionColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WordDefinition");
            this.textIndex = addColumnDetails("text", objectSchemaInfo);
            this.posIndex = addColumnDetails("pos", objectSchemaInfo);
            this.familiarityIndex = addColumnDetails("familiarity", objectSchemaInfo);
            this.samplesIndex = addColumnDetails("samples", objectSchemaInfo);
            this.synonymsIndex = addColumnDetails("synonyms", objectSchemaInfo);
            this.antonymsIndex = addColumnDetails("antonyms", objectSchemaInfo);
            this.hypernymsIndex = addColumnDetails("hypernyms", objectSchemaInfo);
            this.hyponymsIndex = addColumnDetails("hyponyms", objectSchemaInfo);
        }

        /**
         * Clones another column info. copy(src, this) fills the eight indices after the base class
         * has taken the shared state and the mutable flag.
         */
        WordDefinitionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WordDefinitionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WordDefinitionColumnInfo src = (WordDefinitionColumnInfo) rawSrc;
            final WordDefinitionColumnInfo dst = (WordDefinitionColumnInfo) rawDst;
            dst.textIndex = src.textIndex;
            dst.posIndex = src.posIndex;
            dst.familiarityIndex = src.familiarityIndex;
            dst.samplesIndex = src.samplesIndex;
            dst.synonymsIndex = src.synonymsIndex;
            dst.antonymsIndex = src.antonymsIndex;
            dst.hypernymsIndex = src.hypernymsIndex;
            dst.hyponymsIndex = src.hyponymsIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in schema order, wrapped so that callers of getFieldNames cannot change the
     * list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Capacity 8 matches the number of names added. Keep this order in step with
        // createExpectedObjectSchemaInfo and the column info constructor.
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("text");
        fieldNames.add("pos");
        fieldNames.add("familiarity");
        fieldNames.add("samples");
        fieldNames.add("synonyms");
        fieldNames.add("antonyms");
        fieldNames.add("hypernyms");
        fieldNames.add("hyponyms");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 8 persisted properties and 0 computed ones for the WordDefinition class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("WordDefinition", 8, 0);
        // The three booleans mean primary key, indexed and required. text is required, which is
        // why realmSet$text throws on null on both of its paths.
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, true);
        // pos is the only optional string, so its setter stores a column null instead of throwing.
        builder.addPersistedProperty("pos", RealmFieldType.STRING, false, false, false);
        // familiarity is a required integer column; the getter narrows the stored long to int.
        builder.addPersistedProperty("familiarity", RealmFieldType.INTEGER, false, false, true);
        // Each list property links to rows of the named target class: samples to StringItem,
        // synonyms and antonyms to Word, hypernyms and hyponyms to WordList.
        builder.addPersistedLinkProperty("samples", RealmFieldType.LIST, "StringItem");
        builder.addPersistedLinkProperty("synonyms", RealmFieldType.LIST, "Word");
        builder.addPersistedLinkProperty("antonyms", RealmFieldType.LIST, "Word");
        builder.addPersistedLinkProperty("hypernyms", RealmFieldType.LIST, "WordList");
        builder.addPersistedLinkProperty("hyponyms", RealmFieldType.LIST, "WordList");
        return builder.build();
    }

    /**
     * Returns the instance built at class load; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Set together with proxyState in realm$injectObjectContext. It holds the column indices that
     * every accessor below uses.
     */
    private WordDefinitionColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields; null until
     * realm$injectObjectContext has run.
     */
    private ProxyState<com.mitetia.edic.core.models.WordDefinition> proxyState;
    /**
     * Lazily built list wrappers, one for each link column, filled on the first getter call and
     * returned again by later calls on this proxy.
     */
    private RealmList<com.mitetia.edic.core.models.StringItem> samplesRealmList;
    private RealmList<com.mitetia.edic.core.models.Word> synonymsRealmList;
    private RealmList<com.mitetia.edic.core.models.Word> antonymsRealmList;
    private RealmList<com.mitetia.edic.core.models.WordList> hypernymsRealmList;
    private RealmList<com.mitetia.edic.core.models.WordList> hyponymsRealmList;

    /**
     * proxyState must already be set by realm$injectObjectContext when this body runs, or this
     * call fails on null. Once construction is marked finished, the setters stop taking their
     * under-construction path.
     */
    WordDefinitionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on any later call, so a proxy that is already bound keeps its row and
        // state.
        if (proxyState != null) {
            return;
        }

        // The context comes from a per-thread slot, so it must be filled on the same thread just
        // before this object is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (WordDefinitionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.mitetia.edic.core.models.WordDefinition>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two settings decide what the setters do while construction is still in progress.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    @Override
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, the value the model's constructor assigns is dropped
            // and the column keeps what it was created with.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
                }
                // The final true marks the write as a default value rather than a user change.
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Only the normal path checks the Realm; during construction the method has already
        // returned.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'text' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.textIndex, value);
    }

    @Override
    public String realmGet$pos() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.posIndex);
    }

    @Override
    public void realmSet$pos(String value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    // The null is flagged as a default just like a string value would be.
                    row.getTable().setNull(columnInfo.posIndex, row.getIndex(), true);
                } else {
                     row.getTable().setString(columnInfo.posIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Returns after setting null, so the null never reaches setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.posIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.posIndex, value);
    }

    @Override
    public int realmGet$familiarity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.familiarityIndex);
    }

    @Override
    public void realmSet$familiarity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.familiarityIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.familiarityIndex, value);
    }

    @Override
    public RealmList<com.mitetia.edic.core.models.StringItem> realmGet$samples() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (samplesRealmList != null) {
            return samplesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.samplesIndex);
            // The list is tied to this Realm, so reading or changing it goes through to the
            // database.
            samplesRealmList = new RealmList<com.mitetia.edic.core.models.StringItem>(com.mitetia.edic.core.models.StringItem.class, osList, proxyState.getRealm$realm());
            return samplesRealmList;
        }
    }

    @Override
    public void realmSet$samples(RealmList<com.mitetia.edic.core.models.StringItem> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("samples")) {
                return;
            }
            // An unmanaged list is rebuilt: null items and managed items are kept, unmanaged ones
            // are copied into the Realm first, since only existing rows can be linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mitetia.edic.core.models.StringItem> original = value;
                value = new RealmList<com.mitetia.edic.core.models.StringItem>();
                for (com.mitetia.edic.core.models.StringItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal update path reach this point.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.samplesIndex);
        // Same size: replace rows in place; otherwise clear the list and add every row again.
        if (value != null && value.size() == osList.size()) {
            // Example: with 3 linked rows and a 3-item value, rows 0 to 2 are overwritten in
            // place; with a 2-item value the list is emptied and 2 rows are appended.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.StringItem linkedObject = value.get(i);
                // Each item is validated before its row index is read through its own proxy state;
                // the cast means every item must be a managed proxy by now.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            // A null value leaves the list empty instead of failing.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.StringItem linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.mitetia.edic.core.models.Word> realmGet$synonyms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (synonymsRealmList != null) {
            return synonymsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.synonymsIndex);
            synonymsRealmList = new RealmList<com.mitetia.edic.core.models.Word>(com.mitetia.edic.core.models.Word.class, osList, proxyState.getRealm$realm());
            return synonymsRealmList;
        }
    }

    @Override
    public void realmSet$synonyms(RealmList<com.mitetia.edic.core.models.Word> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("synonyms")) {
                return;
            }
            // Managed and null Word items are kept as they are; unmanaged ones become new rows
            // through copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mitetia.edic.core.models.Word> original = value;
                value = new RealmList<com.mitetia.edic.core.models.Word>();
                for (com.mitetia.edic.core.models.Word item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.synonymsIndex);
        // Same size: replace rows in place; otherwise clear the list and add every row again.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.mitetia.edic.core.models.Word> realmGet$antonyms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (antonymsRealmList != null) {
            return antonymsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.antonymsIndex);
            antonymsRealmList = new RealmList<com.mitetia.edic.core.models.Word>(com.mitetia.edic.core.models.Word.class, osList, proxyState.getRealm$realm());
            return antonymsRealmList;
        }
    }

    @Override
    public void realmSet$antonyms(RealmList<com.mitetia.edic.core.models.Word> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("antonyms")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mitetia.edic.core.models.Word> original = value;
                value = new RealmList<com.mitetia.edic.core.models.Word>();
                for (com.mitetia.edic.core.models.Word item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.antonymsIndex);
        // Same size: replace rows in place; otherwise clear the list and add every row again.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.mitetia.edic.core.models.WordList> realmGet$hypernyms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (hypernymsRealmList != null) {
            return hypernymsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hypernymsIndex);
            hypernymsRealmList = new RealmList<com.mitetia.edic.core.models.WordList>(com.mitetia.edic.core.models.WordList.class, osList, proxyState.getRealm$realm());
            return hypernymsRealmList;
        }
    }

    @Override
    public void realmSet$hypernyms(RealmList<com.mitetia.edic.core.models.WordList> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("hypernyms")) {
                return;
            }
            // Only unmanaged lists are rebuilt; a managed list goes straight to the row-linking
            // code.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mitetia.edic.core.models.WordList> original = value;
                value = new RealmList<com.mitetia.edic.core.models.WordList>();
                for (com.mitetia.edic.core.models.WordList item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hypernymsIndex);
        // Same size: replace rows in place; otherwise clear the list and add every row again.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.mitetia.edic.core.models.WordList> realmGet$hyponyms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (hyponymsRealmList != null) {
            return hyponymsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hyponymsIndex);
            hyponymsRealmList = new RealmList<com.mitetia.edic.core.models.WordList>(com.mitetia.edic.core.models.WordList.class, osList, proxyState.getRealm$realm());
            return hyponymsRealmList;
        }
    }

    @Override
    public void realmSet$hyponyms(RealmList<com.mitetia.edic.core.models.WordList> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("hyponyms")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.mitetia.edic.core.models.WordList> original = value;
                value = new RealmList<com.mitetia.edic.core.models.WordList>();
                for (com.mitetia.edic.core.models.WordList item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.hyponymsIndex);
        // Same size: replace rows in place; otherwise clear the list and add every row again.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clears every link first; an empty value therefore leaves an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Builds column indices from the given schema by looking up each property name.
     */
    public static WordDefinitionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WordDefinitionColumnInfo(schemaInfo);
    }

    /**
     * Returns the class name used as the schema key, without any package prefix.
     */
    public static String getSimpleClassName() {
        return "WordDefinition";
    }

    /**
     * Returns the read-only name list, ordered as in the schema.
     */
    public static List<String> getFieldNames() {
        return WordDefinitionRealmProxy.FIELD_NAMES;
    }

    /**
     * Creates a new managed WordDefinition and fills it from a JSON object. Absent keys leave the
     * values set at creation. A null pos or null list clears the field, while a null text or
     * familiarity throws IllegalArgumentException. Each nested list entry goes to the target
     * type's own JSON method with the same update flag.
     */
    public static com.mitetia.edic.core.models.WordDefinition createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 5 covers the five list keys. A list named here is skipped by its setter during
        // construction, so the JSON array is not appended to a default list from the constructor.
        final List<String> excludeFields = new ArrayList<String>(5);
        if (json.has("samples")) {
            excludeFields.add("samples");
        }
        if (json.has("synonyms")) {
            excludeFields.add("synonyms");
        }
        if (json.has("antonyms")) {
            excludeFields.add("antonyms");
        }
        if (json.has("hypernyms")) {
            excludeFields.add("hypernyms");
        }
        if (json.has("hyponyms")) {
            excludeFields.add("hyponyms");
        }
        // true accepts constructor defaults for every field except the excluded lists.
        com.mitetia.edic.core.models.WordDefinition obj = realm.createObjectInternal(com.mitetia.edic.core.models.WordDefinition.class, true, excludeFields);

        final WordDefinitionRealmProxyInterface objProxy = (WordDefinitionRealmProxyInterface) obj;
        if (json.has("text")) {
            // text is required, so a JSON null reaches realmSet$text and throws there.
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text(json.getString("text"));
            }
        }
        if (json.has("pos")) {
            if (json.isNull("pos")) {
                objProxy.realmSet$pos(null);
            } else {
                objProxy.realmSet$pos(json.getString("pos"));
            }
        }
        // familiarity is checked here because a primitive int cannot carry a null on to the
        // setter.
        if (json.has("familiarity")) {
            if (json.isNull("familiarity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'familiarity' to null.");
            } else {
                objProxy.realmSet$familiarity(json.getInt("familiarity"));
            }
        }
        if (json.has("samples")) {
            if (json.isNull("samples")) {
                objProxy.realmSet$samples(null);
            } else {
                // Clears the current list before appending, so the JSON array replaces it.
                // Example: an array of 2 objects leaves exactly 2 links.
                objProxy.realmGet$samples().clear();
                JSONArray array = json.getJSONArray("samples");
                for (int i = 0; i < array.length(); i++) {
                    // Each entry must be a JSON object; getJSONObject throws JSONException for
                    // anything else.
                    com.mitetia.edic.core.models.StringItem item = StringItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$samples().add(item);
                }
            }
        }
        if (json.has("synonyms")) {
            if (json.isNull("synonyms")) {
                objProxy.realmSet$synonyms(null);
            } else {
                // Same clear-then-append order as samples, with each entry built as a Word.
                objProxy.realmGet$synonyms().clear();
                JSONArray array = json.getJSONArray("synonyms");
                for (int i = 0; i < array.length(); i++) {
                    com.mitetia.edic.core.models.Word item = WordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$synonyms().add(item);
                }
            }
        }
        if (json.has("antonyms")) {
            if (json.isNull("antonyms")) {
                objProxy.realmSet$antonyms(null);
            } else {
                // Same clear-then-append order, with entries built as Word.
                objProxy.realmGet$antonyms().clear();
                JSONArray array = json.getJSONArray("antonyms");
                for (int i = 0; i < array.length(); i++) {
                    com.mitetia.edic.core.models.Word item = WordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$antonyms().add(item);
                }
            }
        }
        if (json.has("hypernyms")) {
            if (json.isNull("hypernyms")) {
                objProxy.realmSet$hypernyms(null);
            } else {
                // Same clear-then-append order, with entries built as WordList.
                objProxy.realmGet$hypernyms().clear();
                JSONArray array = json.getJSONArray("hypernyms");
                for (int i = 0; i < array.length(); i++) {
                    com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$hypernyms().add(item);
                }
            }
        }
        if (json.has("hyponyms")) {
            if (json.isNull("hyponyms")) {
                objProxy.realmSet$hyponyms(null);
            } else {
                // Same clear-then-append order, with entries built as WordList.
                objProxy.realmGet$hyponyms().clear();
                JSONArray array = json.getJSONArray("hyponyms");
                for (int i = 0; i < array.length(); i++) {
                    com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$hyponyms().add(item);
                }
            }
        }
        // obj is already managed, so no copy step follows.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged WordDefinition, then copies it into
     * the Realm in a single step at the end. JsonReader needs API level 11.
     */
    @TargetApi(11)
    public static com.mitetia.edic.core.models.WordDefinition createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.mitetia.edic.core.models.WordDefinition obj = new com.mitetia.edic.core.models.WordDefinition();
        final WordDefinitionRealmProxyInterface objProxy = (WordDefinitionRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys not matched below are consumed with skipValue, so extra fields in the input are
            // ignored.
            String name = reader.nextName();
            if (name.equals("text")) {
                // A JSON null still has to be consumed with skipValue, or the reader would stay on
                // that token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$text(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                }
            } else if (name.equals("pos")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pos(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pos(null);
                }
            } else if (name.equals("familiarity")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$familiarity(reader.nextInt());
                } else {
                    // The null is consumed before throwing; the object built so far is never
                    // copied into the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'familiarity' to null.");
                }
            } else if (name.equals("samples")) {
                if (reader.peek() != JsonToken.NULL) {
                    // An empty list is set first, so the getter on the next lines returns it for
                    // appending; each nested item comes from the target type's stream reader.
                    objProxy.realmSet$samples(new RealmList<com.mitetia.edic.core.models.StringItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mitetia.edic.core.models.StringItem item = StringItemRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$samples().add(item);
                    }
                    // Closes the array; the reader must be at its end or endArray throws.
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$samples(null);
                }
            } else if (name.equals("synonyms")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$synonyms(new RealmList<com.mitetia.edic.core.models.Word>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mitetia.edic.core.models.Word item = WordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$synonyms().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$synonyms(null);
                }
            } else if (name.equals("antonyms")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$antonyms(new RealmList<com.mitetia.edic.core.models.Word>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mitetia.edic.core.models.Word item = WordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$antonyms().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$antonyms(null);
                }
            } else if (name.equals("hypernyms")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hypernyms(new RealmList<com.mitetia.edic.core.models.WordList>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$hypernyms().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hypernyms(null);
                }
            } else if (name.equals("hyponyms")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$hyponyms(new RealmList<com.mitetia.edic.core.models.WordList>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$hyponyms().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$hyponyms(null);
                }
            } else {
                // Skips the whole value, nested objects included, for an unknown key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm stores the built object and returns its managed counterpart.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed counterpart of object in realm. An object already managed by a Realm with
     * the same path is returned as it is; one whose Realm belongs to another thread is rejected;
     * otherwise the shared cache is checked before copying.
     */
    public static com.mitetia.edic.core.models.WordDefinition copyOrUpdate(Realm realm, com.mitetia.edic.core.models.WordDefinition object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes first, so a cross-thread object fails even when the paths
            // match.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already copied earlier in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.mitetia.edic.core.models.WordDefinition) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row without constructor defaults and writes every field from the source. The
     * update flag is only passed on to the linked types.
     */
    public static com.mitetia.edic.core.models.WordDefinition copy(Realm realm, com.mitetia.edic.core.models.WordDefinition newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.mitetia.edic.core.models.WordDefinition) cachedRealmObject;
        } else {
            com.mitetia.edic.core.models.WordDefinition realmObject = realm.createObjectInternal(com.mitetia.edic.core.models.WordDefinition.class, false, Collections.<String>emptyList());
            // Registered before any field is copied, so a link that leads back to newObject finds
            // this copy instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            WordDefinitionRealmProxyInterface realmObjectSource = (WordDefinitionRealmProxyInterface) newObject;
            WordDefinitionRealmProxyInterface realmObjectCopy = (WordDefinitionRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$text(realmObjectSource.realmGet$text());
            realmObjectCopy.realmSet$pos(realmObjectSource.realmGet$pos());
            realmObjectCopy.realmSet$familiarity(realmObjectSource.realmGet$familiarity());

            RealmList<com.mitetia.edic.core.models.StringItem> samplesList = realmObjectSource.realmGet$samples();
            // A null source list leaves the new row's list as created; otherwise it is cleared and
            // refilled in source order.
            if (samplesList != null) {
                RealmList<com.mitetia.edic.core.models.StringItem> samplesRealmList = realmObjectCopy.realmGet$samples();
                samplesRealmList.clear();
                for (int i = 0; i < samplesList.size(); i++) {
                    com.mitetia.edic.core.models.StringItem samplesItem = samplesList.get(i);
                    // Items already copied in this operation are reused, so an item listed twice
                    // links to a single row.
                    com.mitetia.edic.core.models.StringItem cachesamples = (com.mitetia.edic.core.models.StringItem) cache.get(samplesItem);
                    if (cachesamples != null) {
                        samplesRealmList.add(cachesamples);
                    } else {
                        samplesRealmList.add(StringItemRealmProxy.copyOrUpdate(realm, samplesItem, update, cache));
                    }
                }
            }

            RealmList<com.mitetia.edic.core.models.Word> synonymsList = realmObjectSource.realmGet$synonyms();
            // Same cached-or-copy rule for each Word in synonyms.
            if (synonymsList != null) {
                RealmList<com.mitetia.edic.core.models.Word> synonymsRealmList = realmObjectCopy.realmGet$synonyms();
                synonymsRealmList.clear();
                for (int i = 0; i < synonymsList.size(); i++) {
                    com.mitetia.edic.core.models.Word synonymsItem = synonymsList.get(i);
                    com.mitetia.edic.core.models.Word cachesynonyms = (com.mitetia.edic.core.models.Word) cache.get(synonymsItem);
                    if (cachesynonyms != null) {
                        synonymsRealmList.add(cachesynonyms);
                    } else {
                        synonymsRealmList.add(WordRealmProxy.copyOrUpdate(realm, synonymsItem, update, cache));
                    }
                }
            }

            RealmList<com.mitetia.edic.core.models.Word> antonymsList = realmObjectSource.realmGet$antonyms();
            // Same cached-or-copy rule for each Word in antonyms.
            if (antonymsList != null) {
                RealmList<com.mitetia.edic.core.models.Word> antonymsRealmList = realmObjectCopy.realmGet$antonyms();
                antonymsRealmList.clear();
                for (int i = 0; i < antonymsList.size(); i++) {
                    com.mitetia.edic.core.models.Word antonymsItem = antonymsList.get(i);
                    com.mitetia.edic.core.models.Word cacheantonyms = (com.mitetia.edic.core.models.Word) cache.get(antonymsItem);
                    if (cacheantonyms != null) {
                        antonymsRealmList.add(cacheantonyms);
                    } else {
                        antonymsRealmList.add(WordRealmProxy.copyOrUpdate(realm, antonymsItem, update, cache));
                    }
                }
            }

            RealmList<com.mitetia.edic.core.models.WordList> hypernymsList = realmObjectSource.realmGet$hypernyms();
            // Same cached-or-copy rule for each WordList in hypernyms.
            if (hypernymsList != null) {
                RealmList<com.mitetia.edic.core.models.WordList> hypernymsRealmList = realmObjectCopy.realmGet$hypernyms();
                hypernymsRealmList.clear();
                for (int i = 0; i < hypernymsList.size(); i++) {
                    com.mitetia.edic.core.models.WordList hypernymsItem = hypernymsList.get(i);
                    com.mitetia.edic.core.models.WordList cachehypernyms = (com.mitetia.edic.core.models.WordList) cache.get(hypernymsItem);
                    if (cachehypernyms != null) {
                        hypernymsRealmList.add(cachehypernyms);
                    } else {
                        hypernymsRealmList.add(WordListRealmProxy.copyOrUpdate(realm, hypernymsItem, update, cache));
                    }
                }
            }

            RealmList<com.mitetia.edic.core.models.WordList> hyponymsList = realmObjectSource.realmGet$hyponyms();
            // Same cached-or-copy rule for each WordList in hyponyms.
            if (hyponymsList != null) {
                RealmList<com.mitetia.edic.core.models.WordList> hyponymsRealmList = realmObjectCopy.realmGet$hyponyms();
                hyponymsRealmList.clear();
                for (int i = 0; i < hyponymsList.size(); i++) {
                    com.mitetia.edic.core.models.WordList hyponymsItem = hyponymsList.get(i);
                    com.mitetia.edic.core.models.WordList cachehyponyms = (com.mitetia.edic.core.models.WordList) cache.get(hyponymsItem);
                    if (cachehyponyms != null) {
                        hyponymsRealmList.add(cachehyponyms);
                    } else {
                        hyponymsRealmList.add(WordListRealmProxy.copyOrUpdate(realm, hyponymsItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table with native calls and returns its row index. An
     * object already managed by a Realm at this path returns its own index and nothing is written.
     */
    public static long insert(Realm realm, com.mitetia.edic.core.models.WordDefinition object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mitetia.edic.core.models.WordDefinition.class);
        long tableNativePtr = table.getNativePtr();
        WordDefinitionColumnInfo columnInfo = (WordDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.mitetia.edic.core.models.WordDefinition.class);
        // The index is cached before the lists are written, so nested inserts that point back to
        // this object reuse this row.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$text = ((WordDefinitionRealmProxyInterface) object).realmGet$text();
        // Null strings are skipped, leaving the column as the new row holds it.
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }
        String realmGet$pos = ((WordDefinitionRealmProxyInterface) object).realmGet$pos();
        if (realmGet$pos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posIndex, rowIndex, realmGet$pos, false);
        }
        // The final false marks these as ordinary writes rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.familiarityIndex, rowIndex, ((WordDefinitionRealmProxyInterface) object).realmGet$familiarity(), false);

        RealmList<com.mitetia.edic.core.models.StringItem> samplesList = ((WordDefinitionRealmProxyInterface) object).realmGet$samples();
        if (samplesList != null) {
            // Wraps the link column of the new row; items are appended in source order, and any
            // item not yet cached is inserted first to get its row index.
            OsList samplesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.samplesIndex);
            for (com.mitetia.edic.core.models.StringItem samplesItem : samplesList) {
                Long cacheItemIndexsamples = cache.get(samplesItem);
                // Example: if samples holds the same item twice, the first pass inserts it and
                // caches its index, and the second reuses that index, giving two links to one row.
                if (cacheItemIndexsamples == null) {
                    cacheItemIndexsamples = StringItemRealmProxy.insert(realm, samplesItem, cache);
                }
                samplesOsList.addRow(cacheItemIndexsamples);
            }
        }

        RealmList<com.mitetia.edic.core.models.Word> synonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$synonyms();
        if (synonymsList != null) {
            // Same append pattern for synonyms, inserting uncached Word items through their own
            // proxy.
            OsList synonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.synonymsIndex);
            for (com.mitetia.edic.core.models.Word synonymsItem : synonymsList) {
                Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                if (cacheItemIndexsynonyms == null) {
                    cacheItemIndexsynonyms = WordRealmProxy.insert(realm, synonymsItem, cache);
                }
                synonymsOsList.addRow(cacheItemIndexsynonyms);
            }
        }

        RealmList<com.mitetia.edic.core.models.Word> antonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$antonyms();
        if (antonymsList != null) {
            // Same append pattern for antonyms.
            OsList antonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.antonymsIndex);
            for (com.mitetia.edic.core.models.Word antonymsItem : antonymsList) {
                Long cacheItemIndexantonyms = cache.get(antonymsItem);
                if (cacheItemIndexantonyms == null) {
                    cacheItemIndexantonyms = WordRealmProxy.insert(realm, antonymsItem, cache);
                }
                antonymsOsList.addRow(cacheItemIndexantonyms);
            }
        }

        RealmList<com.mitetia.edic.core.models.WordList> hypernymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hypernyms();
        if (hypernymsList != null) {
            // Same append pattern for hypernyms, inserting uncached WordList items.
            OsList hypernymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hypernymsIndex);
            for (com.mitetia.edic.core.models.WordList hypernymsItem : hypernymsList) {
                Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                if (cacheItemIndexhypernyms == null) {
                    cacheItemIndexhypernyms = WordListRealmProxy.insert(realm, hypernymsItem, cache);
                }
                hypernymsOsList.addRow(cacheItemIndexhypernyms);
            }
        }

        RealmList<com.mitetia.edic.core.models.WordList> hyponymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hyponyms();
        if (hyponymsList != null) {
            // Same append pattern for hyponyms.
            OsList hyponymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hyponymsIndex);
            for (com.mitetia.edic.core.models.WordList hyponymsItem : hyponymsList) {
                Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                if (cacheItemIndexhyponyms == null) {
                    cacheItemIndexhyponyms = WordListRealmProxy.insert(realm, hyponymsItem, cache);
                }
                hyponymsOsList.addRow(cacheItemIndexhyponyms);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once,
     * then each object is handled as in the single version. Nothing is returned; row indices are
     * left in the cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.mitetia.edic.core.models.WordDefinition.class);
        long tableNativePtr = table.getNativePtr();
        WordDefinitionColumnInfo columnInfo = (WordDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.mitetia.edic.core.models.WordDefinition.class);
        com.mitetia.edic.core.models.WordDefinition object = null;
        while (objects.hasNext()) {
            object = (com.mitetia.edic.core.models.WordDefinition) objects.next();
            // Objects already in the cache were handled earlier, perhaps as a nested link, and are
            // not inserted again.
            if(!cache.containsKey(object)) {
                // An object managed by a Realm at this path only records its existing row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$text = ((WordDefinitionRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }
                String realmGet$pos = ((WordDefinitionRealmProxyInterface) object).realmGet$pos();
                if (realmGet$pos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posIndex, rowIndex, realmGet$pos, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.familiarityIndex, rowIndex, ((WordDefinitionRealmProxyInterface) object).realmGet$familiarity(), false);

                RealmList<com.mitetia.edic.core.models.StringItem> samplesList = ((WordDefinitionRealmProxyInterface) object).realmGet$samples();
                if (samplesList != null) {
                    OsList samplesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.samplesIndex);
                    for (com.mitetia.edic.core.models.StringItem samplesItem : samplesList) {
                        Long cacheItemIndexsamples = cache.get(samplesItem);
                        if (cacheItemIndexsamples == null) {
                            cacheItemIndexsamples = StringItemRealmProxy.insert(realm, samplesItem, cache);
                        }
                        samplesOsList.addRow(cacheItemIndexsamples);
                    }
                }

                RealmList<com.mitetia.edic.core.models.Word> synonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$synonyms();
                if (synonymsList != null) {
                    OsList synonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.synonymsIndex);
                    for (com.mitetia.edic.core.models.Word synonymsItem : synonymsList) {
                        Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                        if (cacheItemIndexsynonyms == null) {
                            cacheItemIndexsynonyms = WordRealmProxy.insert(realm, synonymsItem, cache);
                        }
                        synonymsOsList.addRow(cacheItemIndexsynonyms);
                    }
                }

                RealmList<com.mitetia.edic.core.models.Word> antonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$antonyms();
                if (antonymsList != null) {
                    OsList antonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.antonymsIndex);
                    for (com.mitetia.edic.core.models.Word antonymsItem : antonymsList) {
                        Long cacheItemIndexantonyms = cache.get(antonymsItem);
                        if (cacheItemIndexantonyms == null) {
                            cacheItemIndexantonyms = WordRealmProxy.insert(realm, antonymsItem, cache);
                        }
                        antonymsOsList.addRow(cacheItemIndexantonyms);
                    }
                }

                RealmList<com.mitetia.edic.core.models.WordList> hypernymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hypernyms();
                if (hypernymsList != null) {
                    OsList hypernymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hypernymsIndex);
                    for (com.mitetia.edic.core.models.WordList hypernymsItem : hypernymsList) {
                        Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                        if (cacheItemIndexhypernyms == null) {
                            cacheItemIndexhypernyms = WordListRealmProxy.insert(realm, hypernymsItem, cache);
                        }
                        hypernymsOsList.addRow(cacheItemIndexhypernyms);
                    }
                }

                RealmList<com.mitetia.edic.core.models.WordList> hyponymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hyponyms();
                if (hyponymsList != null) {
                    OsList hyponymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hyponymsIndex);
                    for (com.mitetia.edic.core.models.WordList hyponymsItem : hyponymsList) {
                        Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                        if (cacheItemIndexhyponyms == null) {
                            cacheItemIndexhyponyms = WordListRealmProxy.insert(realm, hyponymsItem, cache);
                        }
                        hyponymsOsList.addRow(cacheItemIndexhyponyms);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but nulls are written explicitly and each list is reconciled rather than only
     * appended to. Objects already managed at this path still return their own index without
     * writes.
     */
    public static long insertOrUpdate(Realm realm, com.mitetia.edic.core.models.WordDefinition object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mitetia.edic.core.models.WordDefinition.class);
        long tableNativePtr = table.getNativePtr();
        WordDefinitionColumnInfo columnInfo = (WordDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.mitetia.edic.core.models.WordDefinition.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$text = ((WordDefinitionRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            // Writes an explicit null where insert would skip the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }
        String realmGet$pos = ((WordDefinitionRealmProxyInterface) object).realmGet$pos();
        if (realmGet$pos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.posIndex, rowIndex, realmGet$pos, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.posIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.familiarityIndex, rowIndex, ((WordDefinitionRealmProxyInterface) object).realmGet$familiarity(), false);

        OsList samplesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.samplesIndex);
        RealmList<com.mitetia.edic.core.models.StringItem> samplesList = ((WordDefinitionRealmProxyInterface) object).realmGet$samples();
        // On the newly created row the list starts empty, so this in-place branch applies only
        // when the source list is empty too, and then it writes nothing.
        if (samplesList != null && samplesList.size() == samplesOsList.size()) {
            int objects = samplesList.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.StringItem samplesItem = samplesList.get(i);
                Long cacheItemIndexsamples = cache.get(samplesItem);
                if (cacheItemIndexsamples == null) {
                    cacheItemIndexsamples = StringItemRealmProxy.insertOrUpdate(realm, samplesItem, cache);
                }
                samplesOsList.setRow(i, cacheItemIndexsamples);
            }
        } else {
            // Otherwise every link is removed and the source items appended in order; a null
            // source leaves the list empty.
            samplesOsList.removeAll();
            if (samplesList != null) {
                for (com.mitetia.edic.core.models.StringItem samplesItem : samplesList) {
                    Long cacheItemIndexsamples = cache.get(samplesItem);
                    if (cacheItemIndexsamples == null) {
                        cacheItemIndexsamples = StringItemRealmProxy.insertOrUpdate(realm, samplesItem, cache);
                    }
                    samplesOsList.addRow(cacheItemIndexsamples);
                }
            }
        }

        OsList synonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.synonymsIndex);
        RealmList<com.mitetia.edic.core.models.Word> synonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$synonyms();
        // Same reconcile rule for synonyms, inserting or updating Word items that are not cached.
        if (synonymsList != null && synonymsList.size() == synonymsOsList.size()) {
            int objects = synonymsList.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word synonymsItem = synonymsList.get(i);
                Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                if (cacheItemIndexsynonyms == null) {
                    cacheItemIndexsynonyms = WordRealmProxy.insertOrUpdate(realm, synonymsItem, cache);
                }
                synonymsOsList.setRow(i, cacheItemIndexsynonyms);
            }
        } else {
            synonymsOsList.removeAll();
            if (synonymsList != null) {
                for (com.mitetia.edic.core.models.Word synonymsItem : synonymsList) {
                    Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                    if (cacheItemIndexsynonyms == null) {
                        cacheItemIndexsynonyms = WordRealmProxy.insertOrUpdate(realm, synonymsItem, cache);
                    }
                    synonymsOsList.addRow(cacheItemIndexsynonyms);
                }
            }
        }

        OsList antonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.antonymsIndex);
        RealmList<com.mitetia.edic.core.models.Word> antonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$antonyms();
        // Same reconcile rule for antonyms.
        if (antonymsList != null && antonymsList.size() == antonymsOsList.size()) {
            int objects = antonymsList.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.Word antonymsItem = antonymsList.get(i);
                Long cacheItemIndexantonyms = cache.get(antonymsItem);
                if (cacheItemIndexantonyms == null) {
                    cacheItemIndexantonyms = WordRealmProxy.insertOrUpdate(realm, antonymsItem, cache);
                }
                antonymsOsList.setRow(i, cacheItemIndexantonyms);
            }
        } else {
            antonymsOsList.removeAll();
            if (antonymsList != null) {
                for (com.mitetia.edic.core.models.Word antonymsItem : antonymsList) {
                    Long cacheItemIndexantonyms = cache.get(antonymsItem);
                    if (cacheItemIndexantonyms == null) {
                        cacheItemIndexantonyms = WordRealmProxy.insertOrUpdate(realm, antonymsItem, cache);
                    }
                    antonymsOsList.addRow(cacheItemIndexantonyms);
                }
            }
        }

        OsList hypernymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hypernymsIndex);
        RealmList<com.mitetia.edic.core.models.WordList> hypernymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hypernyms();
        // Same reconcile rule for hypernyms, with WordList items.
        if (hypernymsList != null && hypernymsList.size() == hypernymsOsList.size()) {
            int objects = hypernymsList.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList hypernymsItem = hypernymsList.get(i);
                Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                if (cacheItemIndexhypernyms == null) {
                    cacheItemIndexhypernyms = WordListRealmProxy.insertOrUpdate(realm, hypernymsItem, cache);
                }
                hypernymsOsList.setRow(i, cacheItemIndexhypernyms);
            }
        } else {
            hypernymsOsList.removeAll();
            if (hypernymsList != null) {
                for (com.mitetia.edic.core.models.WordList hypernymsItem : hypernymsList) {
                    Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                    if (cacheItemIndexhypernyms == null) {
                        cacheItemIndexhypernyms = WordListRealmProxy.insertOrUpdate(realm, hypernymsItem, cache);
                    }
                    hypernymsOsList.addRow(cacheItemIndexhypernyms);
                }
            }
        }

        OsList hyponymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hyponymsIndex);
        RealmList<com.mitetia.edic.core.models.WordList> hyponymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hyponyms();
        // Same reconcile rule for hyponyms.
        if (hyponymsList != null && hyponymsList.size() == hyponymsOsList.size()) {
            int objects = hyponymsList.size();
            for (int i = 0; i < objects; i++) {
                com.mitetia.edic.core.models.WordList hyponymsItem = hyponymsList.get(i);
                Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                if (cacheItemIndexhyponyms == null) {
                    cacheItemIndexhyponyms = WordListRealmProxy.insertOrUpdate(realm, hyponymsItem, cache);
                }
                hyponymsOsList.setRow(i, cacheItemIndexhyponyms);
            }
        } else {
            hyponymsOsList.removeAll();
            if (hyponymsList != null) {
                for (com.mitetia.edic.core.models.WordList hyponymsItem : hyponymsList) {
                    Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                    if (cacheItemIndexhyponyms == null) {
                        cacheItemIndexhyponyms = WordListRealmProxy.insertOrUpdate(realm, hyponymsItem, cache);
                    }
                    hyponymsOsList.addRow(cacheItemIndexhyponyms);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skip and same-Realm rules as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.mitetia.edic.core.models.WordDefinition.class);
        long tableNativePtr = table.getNativePtr();
        WordDefinitionColumnInfo columnInfo = (WordDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.mitetia.edic.core.models.WordDefinition.class);
        com.mitetia.edic.core.models.WordDefinition object = null;
        while (objects.hasNext()) {
            object = (com.mitetia.edic.core.models.WordDefinition) objects.next();
            // Cached objects were already written earlier in this batch or as a nested link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Same explicit null writes as the single insertOrUpdate.
                String realmGet$text = ((WordDefinitionRealmProxyInterface) object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }
                String realmGet$pos = ((WordDefinitionRealmProxyInterface) object).realmGet$pos();
                if (realmGet$pos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.posIndex, rowIndex, realmGet$pos, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.posIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.familiarityIndex, rowIndex, ((WordDefinitionRealmProxyInterface) object).realmGet$familiarity(), false);

                OsList samplesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.samplesIndex);
                RealmList<com.mitetia.edic.core.models.StringItem> samplesList = ((WordDefinitionRealmProxyInterface) object).realmGet$samples();
                // The loop counter is named objectCount here because objects is the iterator.
                if (samplesList != null && samplesList.size() == samplesOsList.size()) {
                    int objectCount = samplesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.mitetia.edic.core.models.StringItem samplesItem = samplesList.get(i);
                        Long cacheItemIndexsamples = cache.get(samplesItem);
                        if (cacheItemIndexsamples == null) {
                            cacheItemIndexsamples = StringItemRealmProxy.insertOrUpdate(realm, samplesItem, cache);
                        }
                        samplesOsList.setRow(i, cacheItemIndexsamples);
                    }
                } else {
                    samplesOsList.removeAll();
                    if (samplesList != null) {
                        for (com.mitetia.edic.core.models.StringItem samplesItem : samplesList) {
                            Long cacheItemIndexsamples = cache.get(samplesItem);
                            if (cacheItemIndexsamples == null) {
                                cacheItemIndexsamples = StringItemRealmProxy.insertOrUpdate(realm, samplesItem, cache);
                            }
                            samplesOsList.addRow(cacheItemIndexsamples);
                        }
                    }
                }

                OsList synonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.synonymsIndex);
                RealmList<com.mitetia.edic.core.models.Word> synonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$synonyms();
                if (synonymsList != null && synonymsList.size() == synonymsOsList.size()) {
                    int objectCount = synonymsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.mitetia.edic.core.models.Word synonymsItem = synonymsList.get(i);
                        Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                        if (cacheItemIndexsynonyms == null) {
                            cacheItemIndexsynonyms = WordRealmProxy.insertOrUpdate(realm, synonymsItem, cache);
                        }
                        synonymsOsList.setRow(i, cacheItemIndexsynonyms);
                    }
                } else {
                    synonymsOsList.removeAll();
                    if (synonymsList != null) {
                        for (com.mitetia.edic.core.models.Word synonymsItem : synonymsList) {
                            Long cacheItemIndexsynonyms = cache.get(synonymsItem);
                            if (cacheItemIndexsynonyms == null) {
                                cacheItemIndexsynonyms = WordRealmProxy.insertOrUpdate(realm, synonymsItem, cache);
                            }
                            synonymsOsList.addRow(cacheItemIndexsynonyms);
                        }
                    }
                }

                OsList antonymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.antonymsIndex);
                RealmList<com.mitetia.edic.core.models.Word> antonymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$antonyms();
                if (antonymsList != null && antonymsList.size() == antonymsOsList.size()) {
                    int objectCount = antonymsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.mitetia.edic.core.models.Word antonymsItem = antonymsList.get(i);
                        Long cacheItemIndexantonyms = cache.get(antonymsItem);
                        if (cacheItemIndexantonyms == null) {
                            cacheItemIndexantonyms = WordRealmProxy.insertOrUpdate(realm, antonymsItem, cache);
                        }
                        antonymsOsList.setRow(i, cacheItemIndexantonyms);
                    }
                } else {
                    antonymsOsList.removeAll();
                    if (antonymsList != null) {
                        for (com.mitetia.edic.core.models.Word antonymsItem : antonymsList) {
                            Long cacheItemIndexantonyms = cache.get(antonymsItem);
                            if (cacheItemIndexantonyms == null) {
                                cacheItemIndexantonyms = WordRealmProxy.insertOrUpdate(realm, antonymsItem, cache);
                            }
                            antonymsOsList.addRow(cacheItemIndexantonyms);
                        }
                    }
                }

                OsList hypernymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hypernymsIndex);
                RealmList<com.mitetia.edic.core.models.WordList> hypernymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hypernyms();
                if (hypernymsList != null && hypernymsList.size() == hypernymsOsList.size()) {
                    int objectCount = hypernymsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.mitetia.edic.core.models.WordList hypernymsItem = hypernymsList.get(i);
                        Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                        if (cacheItemIndexhypernyms == null) {
                            cacheItemIndexhypernyms = WordListRealmProxy.insertOrUpdate(realm, hypernymsItem, cache);
                        }
                        hypernymsOsList.setRow(i, cacheItemIndexhypernyms);
                    }
                } else {
                    hypernymsOsList.removeAll();
                    if (hypernymsList != null) {
                        for (com.mitetia.edic.core.models.WordList hypernymsItem : hypernymsList) {
                            Long cacheItemIndexhypernyms = cache.get(hypernymsItem);
                            if (cacheItemIndexhypernyms == null) {
                                cacheItemIndexhypernyms = WordListRealmProxy.insertOrUpdate(realm, hypernymsItem, cache);
                            }
                            hypernymsOsList.addRow(cacheItemIndexhypernyms);
                        }
                    }
                }

                OsList hyponymsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.hyponymsIndex);
                RealmList<com.mitetia.edic.core.models.WordList> hyponymsList = ((WordDefinitionRealmProxyInterface) object).realmGet$hyponyms();
                if (hyponymsList != null && hyponymsList.size() == hyponymsOsList.size()) {
                    int objectCount = hyponymsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.mitetia.edic.core.models.WordList hyponymsItem = hyponymsList.get(i);
                        Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                        if (cacheItemIndexhyponyms == null) {
                            cacheItemIndexhyponyms = WordListRealmProxy.insertOrUpdate(realm, hyponymsItem, cache);
                        }
                        hyponymsOsList.setRow(i, cacheItemIndexhyponyms);
                    }
                } else {
                    hyponymsOsList.removeAll();
                    if (hyponymsList != null) {
                        for (com.mitetia.edic.core.models.WordList hyponymsItem : hyponymsList) {
                            Long cacheItemIndexhyponyms = cache.get(hyponymsItem);
                            if (cacheItemIndexhyponyms == null) {
                                cacheItemIndexhyponyms = WordListRealmProxy.insertOrUpdate(realm, hyponymsItem, cache);
                            }
                            hyponymsOsList.addRow(cacheItemIndexhyponyms);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. Below the
     * limit, lists are copied item by item through the target types' own methods; at the limit
     * they are set to null. The cache maps each managed source to its copy and the shallowest
     * depth at which that copy was filled.
     */
    public static com.mitetia.edic.core.models.WordDefinition createDetachedCopy(com.mitetia.edic.core.models.WordDefinition realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source, or a depth past maxDepth, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.mitetia.edic.core.models.WordDefinition unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.mitetia.edic.core.models.WordDefinition();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a shallower depth already has links at least this deep,
            // so it is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.mitetia.edic.core.models.WordDefinition) cachedObject.object;
            }
            // Reached now at a shallower depth: the existing copy is refilled so its lists go
            // deeper. Example: filled at depth 2 with maxDepth 2 its lists are null; reached again
            // at depth 1 they get items.
            unmanagedObject = (com.mitetia.edic.core.models.WordDefinition) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        WordDefinitionRealmProxyInterface unmanagedCopy = (WordDefinitionRealmProxyInterface) unmanagedObject;
        WordDefinitionRealmProxyInterface realmSource = (WordDefinitionRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());
        unmanagedCopy.realmSet$pos(realmSource.realmGet$pos());
        unmanagedCopy.realmSet$familiarity(realmSource.realmGet$familiarity());

        // Deep copy of samples
        if (currentDepth == maxDepth) {
            // At depth equal to maxDepth no links are followed. Example: with maxDepth 0 only
            // text, pos and familiarity are copied.
            unmanagedCopy.realmSet$samples(null);
        } else {
            RealmList<com.mitetia.edic.core.models.StringItem> managedsamplesList = realmSource.realmGet$samples();
            RealmList<com.mitetia.edic.core.models.StringItem> unmanagedsamplesList = new RealmList<com.mitetia.edic.core.models.StringItem>();
            unmanagedCopy.realmSet$samples(unmanagedsamplesList);
            // Children are copied one level deeper, so they stop once they reach maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedsamplesList.size();
            for (int i = 0; i < size; i++) {
                com.mitetia.edic.core.models.StringItem item = StringItemRealmProxy.createDetachedCopy(managedsamplesList.get(i), nextDepth, maxDepth, cache);
                unmanagedsamplesList.add(item);
            }
        }

        // Deep copy of synonyms
        if (currentDepth == maxDepth) {
            // The same depth limit applies to every list below.
            unmanagedCopy.realmSet$synonyms(null);
        } else {
            RealmList<com.mitetia.edic.core.models.Word> managedsynonymsList = realmSource.realmGet$synonyms();
            RealmList<com.mitetia.edic.core.models.Word> unmanagedsynonymsList = new RealmList<com.mitetia.edic.core.models.Word>();
            unmanagedCopy.realmSet$synonyms(unmanagedsynonymsList);
            int nextDepth = currentDepth + 1;
            int size = managedsynonymsList.size();
            for (int i = 0; i < size; i++) {
                // Word items go through the Word proxy's detach method with the shared cache.
                com.mitetia.edic.core.models.Word item = WordRealmProxy.createDetachedCopy(managedsynonymsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsynonymsList.add(item);
            }
        }

        // Deep copy of antonyms
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$antonyms(null);
        } else {
            RealmList<com.mitetia.edic.core.models.Word> managedantonymsList = realmSource.realmGet$antonyms();
            RealmList<com.mitetia.edic.core.models.Word> unmanagedantonymsList = new RealmList<com.mitetia.edic.core.models.Word>();
            unmanagedCopy.realmSet$antonyms(unmanagedantonymsList);
            int nextDepth = currentDepth + 1;
            int size = managedantonymsList.size();
            for (int i = 0; i < size; i++) {
                com.mitetia.edic.core.models.Word item = WordRealmProxy.createDetachedCopy(managedantonymsList.get(i), nextDepth, maxDepth, cache);
                unmanagedantonymsList.add(item);
            }
        }

        // Deep copy of hypernyms
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$hypernyms(null);
        } else {
            RealmList<com.mitetia.edic.core.models.WordList> managedhypernymsList = realmSource.realmGet$hypernyms();
            RealmList<com.mitetia.edic.core.models.WordList> unmanagedhypernymsList = new RealmList<com.mitetia.edic.core.models.WordList>();
            unmanagedCopy.realmSet$hypernyms(unmanagedhypernymsList);
            int nextDepth = currentDepth + 1;
            int size = managedhypernymsList.size();
            for (int i = 0; i < size; i++) {
                // WordList items go through the WordList proxy's detach method with the shared
                // cache.
                com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createDetachedCopy(managedhypernymsList.get(i), nextDepth, maxDepth, cache);
                unmanagedhypernymsList.add(item);
            }
        }

        // Deep copy of hyponyms
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$hyponyms(null);
        } else {
            RealmList<com.mitetia.edic.core.models.WordList> managedhyponymsList = realmSource.realmGet$hyponyms();
            RealmList<com.mitetia.edic.core.models.WordList> unmanagedhyponymsList = new RealmList<com.mitetia.edic.core.models.WordList>();
            unmanagedCopy.realmSet$hyponyms(unmanagedhyponymsList);
            int nextDepth = currentDepth + 1;
            int size = managedhyponymsList.size();
            for (int i = 0; i < size; i++) {
                com.mitetia.edic.core.models.WordList item = WordListRealmProxy.createDetachedCopy(managedhyponymsList.get(i), nextDepth, maxDepth, cache);
                unmanagedhyponymsList.add(item);
            }
        }
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text before any column is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WordDefinition = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("text:");
        stringBuilder.append(realmGet$text());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("pos:");
        // pos is the only optional string, so its null is spelled out.
        stringBuilder.append(realmGet$pos() != null ? realmGet$pos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("familiarity:");
        stringBuilder.append(realmGet$familiarity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("samples:");
        stringBuilder.append("RealmList<StringItem>[").append(realmGet$samples().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("synonyms:");
        stringBuilder.append("RealmList<Word>[").append(realmGet$synonyms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("antonyms:");
        stringBuilder.append("RealmList<Word>[").append(realmGet$antonyms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("hypernyms:");
        stringBuilder.append("RealmList<WordList>[").append(realmGet$hypernyms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("hyponyms:");
        stringBuilder.append("RealmList<WordList>[").append(realmGet$hyponyms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Example: index 4294967299 (2^32+3) XOR 1 gives
        // 4294967298, which casts to 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An unmanaged WordDefinition is a different class, so it never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        WordDefinitionRealmProxy aWordDefinition = (WordDefinitionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWordDefinition.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWordDefinition.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // Rows in the same table and Realm are told apart by index alone.
        if (proxyState.getRow$realm().getIndex() != aWordDefinition.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }
}
