/*
 * Checks Configuration's key/value storage on a started MIDlet, counting records directly in the
 * store named Configuration.rsName. Setting one key twice adds a single record, a new key adds
 * another, and Add adds one more. Get returns the last value stored, or an empty string for an
 * unset key.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 12: the key/value record store. */
public class RecordStoreTest {

    private static int records() throws Exception {
        RecordStore store = RecordStore.openRecordStore(Configuration.rsName, true);
        int count = store.getNumRecords();
        store.closeRecordStore();
        return count;
    }

    @Test
    public void setKeepsOneRecordPerKeyAndGetReadsItBack() throws Exception {
        Phone.start();
        assertEquals("", Configuration.Get("levelun"));
        int before = records();
        Configuration.Set("levelun", "2");
        Configuration.Set("levelun", "3");
        Configuration.Set("CheckADD", "Yes");
        assertEquals(before + 2, records());
        assertEquals("3", Configuration.Get("levelun"));
        assertEquals("Yes", Configuration.Get("CheckADD"));

        Configuration.Add("sound", "on");
        assertEquals(before + 3, records());
        assertEquals("on", Configuration.Get("sound"));
    }
}
