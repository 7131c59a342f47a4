/*
 * Persists string settings in one MIDP record store, with one record per setting stored as the
 * bytes of "#name#value". Get scans every record for the "#name#" marker and returns the text
 * after it. Set rewrites matching records in place, and calls Add to append a record when none
 * match. Each call opens the store, creating it if absent, and closes it again; rs is only a
 * handle shared between those calls.
 */
package com.dortavex.SuperBikeRace;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {

    private Configuration() {
    }
    /**
     * Valid only inside a single call, between its open and its close.
     */
    private static RecordStore rs;
    static String rsName = "loveSMS_11";

    /*-----------------------------------------------------------------------------
     *     Method for getting a value for parameter
     * ---------------------------------------------*/
    public static String Get(String param) {
        String tmpParam, tmpVal;
        tmpParam = tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
            rs = RecordStore.openRecordStore(rsName, true);

            // Record IDs are read as 1 to getNumRecords(). A later match overwrites an earlier
            // one, so with duplicates the last record wins. For example, the record "#levelun#5"
            // read with param "levelun" yields "5".
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
                }
            }
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            // A store failure yields null, while a missing key falls through and yields the empty
            // string.
            return null;
        }
        return valueRecord;
    }

    /*-----------------------------------------------------------------------------
     *     Method for setting value for parameter
     * ---------------------------------------------*/
    public static String Set(String param, String val) {
        String tmpParam, tmpVal;
        tmpParam = tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    //Modify record
                    valueRecord = "#" + param + "#" + val;
                    rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                }
            }
            rs.closeRecordStore();
            // valueRecord still refers to the initial "" literal only when no record matched, so
            // this identity check sends new keys to Add.
            if (valueRecord == "") {
                return Add(param, val);
            }
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
        return "";
    }

    /*-----------------------------------------------------------------------------
     *     Method for adding parameters RMS
     * ---------------------------------------------*/
    public static String Add(String param, String val) {
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            //Write record
            val = "#" + param + "#" + val;
            // Appends without looking for an existing key; Set is the path that keeps one record
            // per key.
            rs.addRecord(val.getBytes(), 0, val.getBytes().length);
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            return e.getMessage();
        }
        return "";
    }
}
