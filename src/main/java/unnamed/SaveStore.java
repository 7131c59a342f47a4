/*
 * Keeps name/value strings in one record store; each record holds the name between hash signs,
 * followed by the value. loadValue scans every record and returns the text after the matching tag.
 * saveValue rewrites matching records in place or appends a new record. Each call opens and closes
 * the store itself.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveStore {
	private static String storeName = "SMadsserver";
	private static RecordStore recordStore;

	private SaveStore() {
		super();
	}

	// Records are stored as "#name#value"
	public static String loadValue(String recordName) {
		String result = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			int index = 1;
			while (index <= recordStore.getNumRecords()) {
				String findStr = "#" + recordName + "#";
				byte[] b = recordStore.getRecord(index);
				String temp = new String(b);
				// Matching is by substring, so the tag can sit anywhere in a record, and the value
				// runs to the end of that record.
				if (temp.indexOf(findStr) >= 0) {
					result = temp.substring(temp.indexOf(findStr)
							+ findStr.length());
				}
				index++;
			}
			recordStore.closeRecordStore();
		} catch (RecordStoreException re) {
			result = "";
		}
		return result;
	}

	/**
	 * Returns an empty string on success, or the RecordStoreException message on failure.
	 */
	public static String saveValue(String recordName, String value) {
		String ret = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			int recordId = 1;
			int recordCount = recordStore.getNumRecords();
			boolean exist = false;
			while (recordId <= recordCount) {
				String findStr = "#" + recordName + "#";
				byte[] b = recordStore.getRecord(recordId);
				String temp = new String(b);
				// Every matching record is overwritten, not just the first one.
				if (temp.indexOf(findStr) >= 0) {
					ret = "#" + recordName + "#" + value;
					recordStore.setRecord(recordId, ret.getBytes(), 0, ret
							.getBytes().length);
					exist = true;
				}
				recordId++;
			}
			recordStore.closeRecordStore();
			// The store is closed before appendRecord reopens it to add the new record.
			if (!exist) {
				return appendRecord(recordName, value);
			}
			ret = "";
		} catch (RecordStoreException re) {
			ret = re.getMessage();
		}
		return ret;
	}

	private static String appendRecord(String recordName, String value) {
		String ret = "";
		try {
			recordStore = RecordStore.openRecordStore(storeName, true);
			// For example, the name score with the value 42 is stored as "#score#42".
			String record = "#" + recordName + "#" + value;
			recordStore.addRecord(record.getBytes(), 0, record.getBytes().length);
			ret = "";
			recordStore.closeRecordStore();
		} catch (RecordStoreException re) {
			ret = re.getMessage();
		}
		return ret;
	}
}
