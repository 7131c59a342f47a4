/*
 * Keeps string key-value pairs in a MIDP record store. getValue and setValue each open the store
 * (creating it if absent), scan record IDs from 1 to the record count for the key's "#key#"
 * marker, and close the store again. setValue appends through addRecord when no record matched.
 */
package com.dortavex.SuperBikeRace;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// values are stored as records of the form "#key#value"
public final class RecordStorage {

    private static RecordStore rs;
    private static String recordStoreName = "loveSMS_11";

    private RecordStorage() {
    }

    /**
     * Returns the text after the marker in the last matching record, an empty string when nothing
     * matches, or null if the store fails. For example, the record "#score#40" read with key
     * "score" yields "40".
     */
    public static String getValue(String key) {

        String str, found = "";
        try {
            rs = RecordStore.openRecordStore(recordStoreName, true);
            for (int id = 1; id <= rs.getNumRecords(); id++) {
                String search = "#" + key + "#";
                byte[] data = rs.getRecord(id);
                str = new String(data);
                int i = str.indexOf(search);
                if (i >= 0) {
                    str = str.substring(str.indexOf(search) + search.length());
                    found = str;
                }
            }
            rs.closeRecordStore();
            return found;
        } catch (RecordStoreException ex) {
            return null;
        }
    }

    public static String setValue(String key, String value) {

        String str, old = "";
        try {
            rs = RecordStore.openRecordStore(recordStoreName, true);
            for (int id = 1; id <= rs.getNumRecords(); id++) {
                String search = "#" + key + "#";
                byte[] data = rs.getRecord(id);
                str = new String(data);
                int index = str.indexOf(search);
                // Every record holding the marker is overwritten with the new pair, so duplicates
                // all receive the same value.
                if (index >= 0) {
                    old = "#" + key + "#" + value;
                    rs.setRecord(id, old.getBytes(), 0, old.getBytes().length);
                }
            }
            rs.closeRecordStore();
            // A reference comparison works here because old is either the initial empty literal or
            // a nonempty string built on a match.
            if (old == "") {
                return addRecord(key, value);
            }

            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    /**
     * Reopens the store because setValue has already closed it. Returns an empty string on success
     * or the exception message on failure.
     */
    private static String addRecord(String key, String value) {
        try {
            rs = RecordStore.openRecordStore(recordStoreName, true);
            String str = "#" + key + "#" + value;
            rs.addRecord(str.getBytes(), 0, str.getBytes().length);
            rs.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }
}
