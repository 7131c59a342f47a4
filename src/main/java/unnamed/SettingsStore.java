/*
 * Keeps string settings in one record store as records of the form #key#value, opening and closing
 * the store on each call. setValue("score", "10") on an empty store adds #score#10, and
 * getValue("score") then returns 10.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {
	private SettingsStore() {
	}

	private static RecordStore store;

	private static String storeName = "SMadsserver";
	

	public static String getValue(String key) {
		try {

			store = RecordStore.openRecordStore(storeName, true);

			String sKey, sContent;
			String value = "";

			// Scans every record; if several contain the marker, the last one wins. With no match
			// or on a store error the result is empty.
			for (int i = 1; i <= store.getNumRecords(); ++i) {
				sKey = "#" + key + "#";

				byte[] rm = store.getRecord(i);
				sContent = new String(rm);
				if (sContent.indexOf(sKey) >= 0) {
					value = sContent.substring(sContent.indexOf(sKey)
							+ sKey.length());
				}
			}
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException ex) {
		}
		return "";
	}

	public static String setValue(String key, String value) {
		try {
			// Create the record/persistance store
			store = RecordStore.openRecordStore(storeName, true);

			String sRecord;
			String sKey, sContent;
			String status = "";
			// Every record containing the marker is rewritten with the new value; only if none
			// matched is a new record added.
			for (int i = 1; i <= store.getNumRecords(); ++i) {
				sKey = "#" + key + "#";

				byte[] rm = store.getRecord(i);
				sContent = new String(rm);
				if (sContent.indexOf(sKey) >= 0) {
					sRecord = "#" + key + "#" + value;
					store.setRecord(i, sRecord.getBytes(), 0, sRecord.getBytes().length);
					status = sRecord;
					
				}
			}

			store.closeRecordStore();
			if (status == "") {
				return addValue(key, value);

			}
			// An empty string means success; on failure the exception message is returned.
			return "";

		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}

	private static String addValue(String key, String value) {
		try {
			// Create the record/persistance store
			store = RecordStore.openRecordStore(storeName, true);

			String sRecord;
			sRecord = "#" + key + "#" + value;
			store.addRecord(sRecord.getBytes(), 0, sRecord.getBytes().length);

			store.closeRecordStore();

			return "";

		} catch (RecordStoreException ex) {
			return ex.getMessage();
		}
	}

}
