/*
 * Drives PeripheralGattCallback and CallbackNotifier through Robolectric's shadow Bluetooth stack.
 * Each test gets a fresh Manager and a GATT connection whose callback appends every service report
 * to reported. CallbackNotifier turns a state number into a listener event: 1 is reported as
 * connected, and 0 and 7 both as disconnected. Discovery results land both in reported and in
 * manager.services. The connection is closed afterwards unless its address is in
 * GattUtils.CONNECTIONS, and because that map is static it is cleared after each test.
 */
package ble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import async.Promise;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final UUID HEART_RATE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

    private final Manager manager = new Manager();
    private final List<List<String>> reported = new ArrayList<>();
    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
    /**
     * The result callback is reported::add, so every report, null included, is appended in arrival
     * order.
     */
    private final BluetoothGatt gatt = device.connectGatt(RuntimeEnvironment.getApplication(), false,
            new PeripheralGattCallback(device, reported::add, new Promise(), manager));

    @After
    public void forgetConnections() {
        // CONNECTIONS is static, so an entry put by keptConnectionStaysOpen would otherwise remain
        // for the next test under the same address.
        GattUtils.CONNECTIONS.clear();
    }

    private void offerServices(UUID... uuids) {
        for (UUID uuid : uuids) {
            // Robolectric hands these services out when the callback asks for discovery on this
            // connection.
            shadowOf(gatt).addDiscoverableService(new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        }
    }

    @Test
    public void connectionEventsReachTheListener() {
        List<String> events = new ArrayList<>();
        manager.listener = (address, connected, error, reply) -> events.add(address + " " + connected);
        // The assertion below expects state 1 to arrive as connected, and states 0 and 7 both to
        // arrive as disconnected.
        new CallbackNotifier(manager, ADDRESS, 1).run();
        new CallbackNotifier(manager, ADDRESS, 0).run();
        new CallbackNotifier(manager, ADDRESS, 7).run();
        assertEquals(Arrays.asList(ADDRESS + " true", ADDRESS + " false", ADDRESS + " false"), events);
    }

    @Test
    public void eventWithNoListenerIsDropped() {
        // No listener is set, so the test passes as long as neither call throws, even with a null
        // address.
        new CallbackNotifier(manager, null, 7).run();
        new CallbackNotifier(manager, ADDRESS, 1).run();
    }

    @Test
    public void servicesAreReportedOnceCachedAndDisconnected() {
        offerServices(HEART_RATE, BATTERY);
        // In the shadow, connect runs the whole sequence: connection, discovery, one report, then
        // disconnection, because ADDRESS is not in CONNECTIONS.
        gatt.connect();
        assertEquals(1, reported.size());
        // Compared as sets, so the test does not depend on the order in which services are
        // discovered.
        assertEquals(new HashSet<>(Arrays.asList(HEART_RATE.toString(), BATTERY.toString())), new HashSet<>(reported.get(0)));
        assertEquals(reported.get(0), manager.services.get(ADDRESS));
        assertFalse(shadowOf(gatt).isConnected());
    }

    @Test
    public void failedConnectionOrDiscoveryReportsNull() {
        // The test expects one null report after a successful connection to a device that offers
        // no services.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        assertEquals(Arrays.asList((List<String>) null), reported);

        // A second callback on the same device; the disconnect below, with a non-success status,
        // must add another null and cache nothing.
        device.connectGatt(RuntimeEnvironment.getApplication(), false,
                new PeripheralGattCallback(device, reported::add, new Promise(), manager));
        shadowOf(device).simulateGattConnectionChange(133, BluetoothGatt.STATE_DISCONNECTED);
        assertEquals(Arrays.asList(null, null), reported);
        assertTrue(manager.services.isEmpty());
    }

    @Test
    public void keptConnectionStaysOpen() {
        // Registering gatt under its address keeps the connection, so it must still be connected
        // after the report.
        GattUtils.CONNECTIONS.put(ADDRESS, gatt);
        offerServices(HEART_RATE);
        gatt.connect();
        assertEquals(Arrays.asList(Arrays.asList(HEART_RATE.toString())), reported);
        assertTrue(shadowOf(gatt).isConnected());
    }
}
