/*
 * Persists an int array as the single record of a named RecordStore. fromIntArray packs the ints
 * into bytes, least significant first, and toIntArray unpacks them. load and save both call
 * doRecordOp, which opens the store (creating it if needed) and reads or replaces its first
 * enumerated record, so save needs data to be set beforehand.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class SaveData {
    private String recordName;
    private byte[] data;

    public SaveData(String name) {
        this.recordName = name;
    }
	
    /**
     * Reads length bytes, least significant first; only the top byte keeps its sign, so the bytes
     * FF FF FF FF give -1, which matches the encoding from fromIntArray.
     */
    private static int bytesToInt(byte[] b, int offset, int length) {
        int bits = 0;
        for (int idx = length - 1; idx >= 0; --idx) {
            bits <<= 8;
            if (idx == length - 1) {
                bits |= b[idx + offset];
            } else {
                bits |= (b[idx + offset] & 0xff);
            }
        }
        return bits;
    }

    public final int[] toIntArray() {
        if (this.data == null) {
            return null;
        }
        // Trailing bytes beyond a multiple of four are ignored; for example, 10 bytes yield two
        // ints.
        final int[] values = new int[this.data.length / 4];
        for (int idx = 0; idx + 4 <= this.data.length; idx += 4) {
            values[idx / 4] = bytesToInt(this.data, idx, 4);
        }
        return values;
    }

    public final void fromIntArray(int[] data) {
        this.data = new byte[data.length * 4];
        for (int idx = 0; idx < this.data.length; idx += 4) {
            // 0x01020304 is stored as the bytes 04 03 02 01.
            this.data[idx] = (byte)(data[idx / 4] & 0xff);
            this.data[idx + 1] = (byte)(data[idx / 4] >>> 8 & 0xff);
            this.data[idx + 2] = (byte)(data[idx / 4] >>> 16 & 0xff);
            this.data[idx + 3] = (byte)(data[idx / 4] >>> 24 & 0xff);
        }
    }

    public final void load() {
        this.doRecordOp(0);
    }

    public final void save() {
        this.doRecordOp(1);
    }

    // op 0 loads the record, op 1 writes it, op 2 zeroes the data and then writes it.
    private void doRecordOp(int op) {
        RecordStore rs = null;
        try {
            // Op 2 clears the existing data in place, so data must already be set.
            if (op == 2) {
                for (int idx = 0; idx < this.data.length; ++idx) {
                    this.data[idx] = 0;
                }
                op = 1;
            }
            rs = RecordStore.openRecordStore(this.recordName, true);
            final RecordEnumeration enumeration = rs.enumerateRecords(null, null, false);
            // Only the first enumerated record is used; saving deletes it and adds the new bytes
            // as a fresh record, so the record id changes.
            if (enumeration.hasNextElement()) {
                final int recordId = enumeration.nextRecordId();
                if (op == 0) {
                    this.data = rs.getRecord(recordId);
                } else if (op == 1) {
                    rs.deleteRecord(recordId);
                    rs.addRecord(this.data, 0, this.data.length);
                }
            } else {
                // An empty store gets data added as its first record whatever the op, so a load on
                // a new store writes the current data instead of reading.
                rs.addRecord(this.data, 0, this.data.length);
            }
            enumeration.destroy();
        }
        catch (Exception e) {
            // Errors are only printed, and data keeps whatever it held at the point of failure.
            System.out.println("Exception: error: SaveDocument() " + e);
        }
        finally {
            // Once the store has been opened, it is closed whether the operation succeeded or
            // failed.
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            }
            catch (Exception e) {
                System.out.println("Exception: error: SaveDocument() " + e);
            }
        }
    }
}
