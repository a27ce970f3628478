/*
 * Checks how FormBleAdvertiseData parses raw scan records. The first test runs a scan callback on
 * the Robolectric adapter. The goggles send a foreign advertisement and then their own, and both
 * records are parsed in arrival order. The second test builds a record by hand, with a flags field
 * placed before the manufacturer field.
 */
package app.bluetooth2

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import androidx.test.core.app.ApplicationProvider
import com.lorvitia.formandroid.model.bluetooth.advertise.FormBleAdvertiseData
import com.lorvitia.formandroid.util.exception.InvalidBleAdvertiseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.goggles.GogglesStandIn

/**
 * A running scan sees the goggles' advertisement and a foreign one; the app's advertisement rule
 * (manufacturer field with company id 0x067D, then the serial) keeps the goggles and rejects the other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GogglesAdvertisementTest {

    @Test
    fun scanKeepsGogglesBySerialAndSkipsForeignAdvertisement() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The LE scanner is available only while the adapter is enabled.
        shadowOf(adapter).setEnabled(true)
        val goggles = GogglesStandIn(context, serialNumber = "03A7K2")
        val seen = mutableListOf<ScanResult>()
        adapter.bluetoothLeScanner.startScan(object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                seen += result
            }
        })

        goggles.advertiseForeign("11:22:33:44:55:66", companyId = 0x004C)
        goggles.advertise()

        // Results arrive in call order: index 0 is the foreign advertisement and index 1 is the
        // goggles'.
        assertEquals(2, seen.size)
        val parsed = FormBleAdvertiseData(seen[1].scanRecord?.bytes)
        assertEquals("03A7K2", String(parsed.mManufactureData!!.mFormSerialNumber))
        assertEquals(goggles.name, parsed.mDeviceName)
        // Parsing the foreign record must throw InvalidBleAdvertiseException instead of returning
        // data.
        assertTrue(runCatching { FormBleAdvertiseData(seen[0].scanRecord?.bytes) }.exceptionOrNull() is InvalidBleAdvertiseException)
    }

    @Test
    fun serialIsReadWhereTheFlagsComeFirst() {
        val serial = "03A7K2".toByteArray(Charsets.US_ASCII)
        // Each field is a length byte, a type byte and data. First comes a 2-byte flags field of
        // type 0x01. Then comes the type 0xFF manufacturer field, whose length (6 + 3 = 9) counts
        // the type byte, the two low-byte-first company id bytes and the 6 serial bytes. Last is a
        // 2-byte field of type 0x0a.
        val record = byteArrayOf(2, 0x01, 0x06, (serial.size + 3).toByte(), 0xFF.toByte(), 0x7D, 0x06) + serial + byteArrayOf(2, 0x0a, 0x04)
        assertEquals("03A7K2", String(FormBleAdvertiseData(record).mManufactureData!!.mFormSerialNumber))
    }
}
