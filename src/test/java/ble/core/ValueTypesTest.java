/*
 * Covers three separate checks. CompletionTask's case 3 tells whether a camera advertises every
 * stream use case a surface list asks for. The library's value types compare, hash and print by
 * their fields. The client is one shared instance. The camera part builds CameraCharacteristics
 * through Robolectric's shadow and passes it through CharacteristicsCompat and SurfaceCombination.
 */
package ble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.CameraCharacteristics;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import camera.SurfaceEntry;
import camera2.SurfaceCombination;
import cameracompat.CharacteristicsCompat;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {
    /**
     * Sets the advertised use cases on a shadow CameraCharacteristics, wraps each requested number
     * in a SurfaceEntry, and returns CompletionTask's answer for that list.
     */
    private static Object supports(long[] advertised, long... requested) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES, advertised);
        SurfaceEntry[] entries = Arrays.stream(requested).mapToObj(SurfaceEntry::new).toArray(SurfaceEntry[]::new);
        return new CompletionTask(3, new SurfaceCombination(new CharacteristicsCompat(characteristics)), Arrays.asList(entries)).call();
    }

    @Test
    public void streamUseCasesMustAllBeAdvertised() {
        long[] advertised = {1, 4};
        // Both 1 and 4 are advertised, so true; 2 is not, so the second call is false.
        assertEquals(true, supports(advertised, 1, 4));
        assertEquals(false, supports(advertised, 1, 2));
        // An empty request passes against a non-empty list; an unset key (null) fails even when
        // nothing is requested.
        assertEquals(true, supports(advertised));
        assertEquals(false, supports(new long[0], 1));
        assertEquals(false, supports(null));
    }

    @Test
    public void valueTypesCompareHashAndPrintByTheirFields() {
        // Byte arrays are compared by content, so separate arrays with equal contents make equal
        // filters.
        ManufacturerDataFilter filter = new ManufacturerDataFilter(76, new byte[] {2, 21}, new byte[] {-1, -1});
        ManufacturerDataFilter same = new ManufacturerDataFilter(76, new byte[] {2, 21}, new byte[] {-1, -1});
        assertEquals(filter, same);
        assertEquals(filter.hashCode(), same.hashCode());
        assertNotEquals(filter, new ManufacturerDataFilter(76, new byte[] {2, 22}, new byte[] {-1, -1}));
        // Arrays print as their element lists, not as array identities.
        assertEquals("ManufacturerDataFilter(companyIdentifier=76, payloadPrefix=[2, 21], payloadMask=[-1, -1])", filter.toString());

        // A null field is allowed and takes part in equality, hashing and printing.
        PeripheralAndroidOptions options = new PeripheralAndroidOptions(true, null);
        assertEquals(options, new PeripheralAndroidOptions(true, null));
        assertEquals(options.hashCode(), new PeripheralAndroidOptions(true, null).hashCode());
        assertNotEquals(options, new PeripheralAndroidOptions(true, false));
        assertEquals("PeripheralAndroidOptions(addManufacturerDataInScanResponse=true, addServicesInScanResponse=null)", options.toString());

        AppleConfig apple = new AppleConfig();
        // AppleConfig does not override equals, so configs compare it by identity and two separate
        // instances differ.
        assertEquals(new ConnectionPlatformConfig(apple), new ConnectionPlatformConfig(apple));
        assertEquals(new ConnectionPlatformConfig(null).hashCode(), new ConnectionPlatformConfig(null).hashCode());
        assertNotEquals(new ConnectionPlatformConfig(apple), new ConnectionPlatformConfig(new AppleConfig()));

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BondStateChange bonded = new BondStateChange(device, BluetoothDevice.BOND_BONDED);
        assertEquals(bonded, new BondStateChange(device, BluetoothDevice.BOND_BONDED));
        assertEquals(bonded.hashCode(), new BondStateChange(device, BluetoothDevice.BOND_BONDED).hashCode());
        assertNotEquals(bonded, new BondStateChange(device, BluetoothDevice.BOND_NONE));
        // 12 is BluetoothDevice.BOND_BONDED's value, and the device prints through its own
        // toString.
        assertEquals("BondStateChange(device=" + device + ", state=12)", bonded.toString());

        // 143 maps to GATT_CONNECTION_CONGESTED via GattUtils.toStatus; failure puts that Status
        // name in code, and keeps the message and details as given.
        BleException exception = GattUtils.failure(GattUtils.toStatus(143), "Busy", "143");
        assertEquals(Arrays.asList("GATT_CONNECTION_CONGESTED", "Busy", "143"),
                Arrays.asList(exception.code, exception.getMessage(), exception.details));
    }

    @Test
    public void oneSharedClient() {
        // Repeated getClient calls return the same object, and SingletonHolder.INSTANCE is the
        // object Globals.DEFAULT holds.
        assertSame(SingletonHolder.getClient(), SingletonHolder.getClient());
        assertSame(SingletonHolder.INSTANCE, Globals.DEFAULT);
    }
}
