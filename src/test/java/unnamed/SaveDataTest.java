/*
 * Checks that SaveData keeps ints in the record store it is named for: ints saved by one object
 * come back from a new one, and a record whose length is not a multiple of four yields only its
 * whole ints.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class SaveDataTest {
    @Before
    public void start() throws Exception {
        Emulator.start();
    }

    @Test
    public void intsComeBackFromTheNamedStore() {
        final SaveData saved = new SaveData("scores");
        // A negative value and one with four distinct bytes show that sign and byte order survive.
        saved.fromIntArray(new int[] {7, -300, 0x01020304});
        saved.save();
        final SaveData loaded = new SaveData("scores");
        loaded.load();
        assertArrayEquals(new int[] {7, -300, 0x01020304}, loaded.toIntArray());
    }

    @Test
    public void trailingBytesAreDropped() throws Exception {
        // Written straight through RMS: bytes 4, 3, 2, 1 must read as 0x01020304, so each int is
        // taken low byte first, and the last two of the 6 bytes make no fifth... only one whole
        // int.
        final RecordStore store = RecordStore.openRecordStore("six", true);
        store.addRecord(new byte[] {4, 3, 2, 1, 9, 9}, 0, 6);
        store.closeRecordStore();
        final SaveData loaded = new SaveData("six");
        loaded.load();
        assertArrayEquals(new int[] {0x01020304}, loaded.toIntArray());
    }
}
