/*
 * Checks the handler objects that turn GATT callback data into results for pending requests, on a
 * connection whose own callback does nothing. A handler is built from one callback's data
 * (address, UUIDs, status, value) and then invoked with a request object. It returns true when the
 * request matches and it emitted to that request's emitter, and false otherwise. Every emitter
 * here appends to emitted, so the tests read results by position. Each result is a result.Success
 * whose value is either the answer or, on error, a result.Failure holding a BleException. That
 * exception's code is a Status name, and its details are the status as text or null, depending on
 * the handler.
 */
package ble.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import async.Promise;
import bridge.Emitter;
import result.Failure;
import result.Success;
import result.Unit;

@RunWith(RobolectricTestRunner.class)
public class GattHandlersTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String OTHER = "66:77:88:99:AA:BB";
    private static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final List<Object> emitted = new ArrayList<>();
    private final Emitter emitter = emitted::add;
    private final BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
            .connectGatt(RuntimeEnvironment.getApplication(), false, new BluetoothGattCallback() {
            });
    /**
     * Property bits 2, 8 and 16 are BluetoothGattCharacteristic's READ, WRITE and NOTIFY flags,
     * which the services test expects back as CharacteristicProperty values in that order.
     */
    private final BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC, 2 + 8 + 16, 0);

    public GattHandlersTest() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic.addDescriptor(new BluetoothGattDescriptor(DESCRIPTOR, 0));
        service.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(service);
        // In the shadow, offered services only become the connection's services after discovery,
        // which GattServicesCallback then reads.
        gatt.discoverServices();
    }

    /**
     * Every emission is wrapped in result.Success; this returns the wrapped value of the index-th
     * one.
     */
    private Object value(int index) {
        return ((Success) emitted.get(index)).value;
    }

    /**
     * An error arrives as a Success wrapping a Failure, so this unwraps both and casts the cause
     * to BleException.
     */
    private BleException error(int index) {
        return (BleException) ((Failure) value(index)).exception;
    }

    /**
     * The code must be the Status name; details may be null, which assertEquals also compares.
     */
    private void assertError(int index, Status status, String details) {
        assertEquals(status.name(), error(index).code);
        assertEquals(details, error(index).details);
    }

    @Test
    public void serviceTreeAnswersTheDevicesPendingRequest() {
        // Status 0 with the device's own address settles the request and emits the service,
        // characteristic and descriptor tree.
        assertEquals(true, new GattServicesCallback(gatt, 0).invoke(new PendingRequest(ADDRESS, true, emitted::add)));
        List<?> services = (List<?>) value(0);
        GattService service = (GattService) services.get(0);
        GattCharacteristic found = (GattCharacteristic) service.characteristics.get(0);
        assertEquals(SERVICE.toString(), service.uuid);
        assertEquals(CHARACTERISTIC.toString(), found.uuid);
        assertEquals(Arrays.asList(CharacteristicProperty.READ, CharacteristicProperty.WRITE, CharacteristicProperty.NOTIFY), found.properties);
        assertEquals(DESCRIPTOR.toString(), ((GattDescriptor) found.descriptors.get(0)).uuid);

        // With the second argument false, characteristics come back with an empty descriptor list.
        new GattServicesCallback(gatt, 0).invoke(new PendingRequest(ADDRESS, false, emitted::add));
        GattService plain = (GattService) ((List<?>) value(1)).get(0);
        assertEquals(Collections.emptyList(), ((GattCharacteristic) plain.characteristics.get(0)).descriptors);

        // A request for another address is not matched and gets nothing, whatever the status.
        assertEquals(false, new GattServicesCallback(gatt, 0).invoke(new PendingRequest(OTHER, true, emitted::add)));
        assertEquals(false, new GattServicesCallback(gatt, 1).invoke(new PendingRequest(OTHER, true, emitted::add)));
        // A nonzero status for the right address fails with FAILED, null details and a fixed
        // message.
        assertEquals(true, new GattServicesCallback(gatt, 1).invoke(new PendingRequest(ADDRESS, true, emitted::add)));
        assertError(2, Status.FAILED, null);
        assertEquals("Failed to discover services", error(2).getMessage());
        // Exactly three emissions: the two trees and the one failure.
        assertEquals(3, emitted.size());
    }

    @Test
    public void resultHandlerReportsServiceUuidsOrNull() {
        List<List<String>> reported = new ArrayList<>();
        support.ResultCallback callback = reported::add;
        // ResultHandler passes the tree's service UUID strings to the callback on success, and
        // null on failure, as the assertion below shows.
        new GattServicesCallback(gatt, 0).invoke(new PendingRequest(ADDRESS, false, new ResultHandler(callback, new Promise(), 5)));
        new GattServicesCallback(gatt, 1).invoke(new PendingRequest(ADDRESS, false, new ResultHandler(callback, new Promise(), 5)));
        assertEquals(Arrays.asList(Arrays.asList(SERVICE.toString()), null), reported);
    }

    @Test
    public void subscriptionChangesSettleTheMatchingRequest() {
        String service = SERVICE.toString(), uuid = CHARACTERISTIC.toString();
        SubscriptionRequest request = new SubscriptionRequest(ADDRESS, service, uuid, emitter);
        // The handler takes address, characteristic UUID, service UUID and status, while the
        // request holds the service UUID before the characteristic UUID.
        assertEquals(true, new ResponseHandler(ADDRESS, uuid, service, 0).invoke(request));
        // Status 5 still settles the request, but as GATT_INSUFFICIENT_AUTHENTICATION with details
        // "5".
        assertEquals(true, new ResponseHandler(ADDRESS, uuid, service, 5).invoke(request));
        // A different characteristic UUID or address leaves the request untouched, so only two
        // emissions follow.
        assertEquals(false, new ResponseHandler(ADDRESS, DESCRIPTOR.toString(), service, 0).invoke(request));
        assertEquals(false, new ResponseHandler(OTHER, uuid, service, 0).invoke(request));
        assertEquals(2, emitted.size());
        assertSame(Unit.INSTANCE, value(0));
        assertError(1, Status.GATT_INSUFFICIENT_AUTHENTICATION, "5");
    }

    @Test
    public void characteristicReadsSettleAndFailuresAreLogged() {
        ReadRequest request = new ReadRequest(ADDRESS, SERVICE.toString(), CHARACTERISTIC.toString(), emitter);
        byte[] bytes = {72, 1};
        // Status 0 emits the bytes themselves; status 2 fails with GATT_READ_NOT_PERMITTED and
        // logs one error line.
        assertEquals(true, new ResponseHandler(gatt, characteristic, bytes, 0).invoke(request));
        assertEquals(true, new ResponseHandler(gatt, characteristic, bytes, 2).invoke(request));
        // A request naming another characteristic UUID does not match this characteristic, so it
        // returns false.
        assertEquals(false, new ResponseHandler(gatt, characteristic, bytes, 0)
                .invoke(new ReadRequest(ADDRESS, SERVICE.toString(), DESCRIPTOR.toString(), emitter)));
        assertArrayEquals(bytes, (byte[]) value(0));
        assertError(1, Status.GATT_READ_NOT_PERMITTED, "2");
        assertEquals(2, emitted.size());
        // Index 0 under Logger.TAG is the failure line, which shows the successful read logged
        // nothing there.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag(Logger.TAG).get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("READ_FAILED <- " + ADDRESS + " " + CHARACTERISTIC + " status=2", logged.msg);
    }

    @Test
    public void rssiAndMtuSettleTheMatchingRequest() {
        // The third argument picks the kind: 0 answers an RssiRequest and 1 answers a
        // DeviceRequest, each with the second argument as its value.
        assertEquals(true, new RequestResultHandler(0, -60, 0, ADDRESS).invoke(new RssiRequest(ADDRESS, emitter)));
        assertEquals(true, new RequestResultHandler(0, 247, 1, ADDRESS).invoke(new DeviceRequest(ADDRESS, emitter)));
        // A nonzero status fails either kind with FAILED and null details.
        assertEquals(true, new RequestResultHandler(133, 0, 0, ADDRESS).invoke(new RssiRequest(ADDRESS, emitter)));
        assertEquals(true, new RequestResultHandler(133, 0, 1, ADDRESS).invoke(new DeviceRequest(ADDRESS, emitter)));
        // A handler for another address leaves both kinds unsettled.
        assertEquals(false, new RequestResultHandler(0, -60, 0, OTHER).invoke(new RssiRequest(ADDRESS, emitter)));
        assertEquals(false, new RequestResultHandler(0, 247, 1, OTHER).invoke(new DeviceRequest(ADDRESS, emitter)));
        assertEquals(4, emitted.size());
        // Values arrive widened to long, so -60 and 247 are compared as Long.
        assertEquals(-60L, value(0));
        assertEquals(247L, value(1));
        assertError(2, Status.FAILED, null);
        assertError(3, Status.FAILED, null);
    }

    @Test
    public void descriptorAndCharacteristicWritesAndDescriptorReads() {
        // The tasks read their request from a shared holder, so each group swaps holder.value
        // before calling.
        support.Holder holder = new support.Holder();
        holder.value = new DescriptorReadRequest(emitter);
        // Bytes are emitted on status 0; status 257 fails as GATT_FAILURE with details "257".
        new DescriptorReadTask(0, holder, new byte[] {1, 0}).call();
        new DescriptorReadTask(257, holder, null).call();
        holder.value = new DescriptorWriteRequest(emitter);
        // Last argument 0 treats the held request as a descriptor write and 1 as a characteristic
        // write; both emit Unit on status 0.
        new DescriptorWriteTask(0, holder, 0).call();
        new DescriptorWriteTask(3, holder, 0).call();
        holder.value = new WriteRequest(emitter);
        new DescriptorWriteTask(0, holder, 1).call();
        // 99 matches no Status code, so GattUtils.toStatus gives FAILED, yet details keep "99",
        // unlike the RSSI and services failures.
        new DescriptorWriteTask(99, holder, 1).call();
        assertArrayEquals(new byte[] {1, 0}, (byte[]) value(0));
        assertError(1, Status.GATT_FAILURE, "257");
        assertSame(Unit.INSTANCE, value(2));
        assertError(3, Status.GATT_WRITE_NOT_PERMITTED, "3");
        assertSame(Unit.INSTANCE, value(4));
        assertError(5, Status.FAILED, "99");
    }

    @Test
    public void pendingRequestsOfEachKindAreFailed() {
        // One shared exception, so each emission can be checked by identity with assertSame.
        BleException failure = GattUtils.failure(Status.GATT_CONNECTION_TIMEOUT, "Disconnected", null);
        Object[] requests = {
                new ReadRequest(ADDRESS, "s", "c", emitter),
                new SubscriptionRequest(ADDRESS, "s", "c", emitter),
                new DeviceRequest(ADDRESS, emitter),
                new PendingRequest(ADDRESS, false, emitted::add),
                new RssiRequest(ADDRESS, emitter)};
        // The loop pairs caseId 0 to 4 with the request kinds in this array's order.
        for (int caseId = 0; caseId < requests.length; caseId++) {
            // Another address returns false and emits nothing, so only the second call of each
            // pair adds an emission.
            assertEquals(false, new ResultHandler(OTHER, failure, caseId).invoke(requests[caseId]));
            assertEquals(true, new ResultHandler(ADDRESS, failure, caseId).invoke(requests[caseId]));
        }
        // CompletionTask fails a request that carries no address; case 0 takes a write and returns
        // Unit.
        assertSame(Unit.INSTANCE, new CompletionTask(0, new WriteRequest(emitter), failure).call());
        new CompletionTask(1, new DescriptorReadRequest(emitter), failure).call();
        new CompletionTask(2, new DescriptorWriteRequest(emitter), failure).call();
        // Five failures from ResultHandler plus three from CompletionTask.
        assertEquals(8, emitted.size());
        for (int i = 0; i < 8; i++) {
            assertSame(failure, error(i));
        }
    }
}
