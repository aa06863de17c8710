/*
 * Acts as a callback that is matched against pending service-discovery requests. Given a request,
 * it checks whether the request's address equals the address of the GATT connection's device and,
 * if so, answers that request's callback. The case number from the constructor picks the answer.
 * In case 0 the discovered services are converted into GattService, GattCharacteristic and
 * GattDescriptor values and delivered as a Success holding that list; in any other case a failure
 * value is delivered instead. Both branches return a Boolean telling whether the request matched.
 */
package ble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import collections.EmptyItems;
import collections.Iterables;
import functions.Callback;
import result.Success;
import support.Checks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GattServicesCallback
        implements Callback {
    /**
     * The connection whose device address selects the matching request and, in case 0, whose
     * discovered services are reported.
     */
    public final BluetoothGatt gatt;
    /**
     * Chooses the branch in invoke: 0 reports services, and any other value reports a discovery
     * failure.
     */
    public final int caseId;

    public GattServicesCallback(BluetoothGatt gatt, int i) {
        this.caseId = i;
        this.gatt = gatt;
    }

    // Case 0 delivers the discovered services to the matching request; any other case reports a discovery failure.
    @Override
    public final Object invoke(Object item) {
        int i = this.caseId;
        BluetoothGatt gatt = this.gatt;
        boolean matched = false;
        switch (i) {
            case 0:
                PendingRequest request = (PendingRequest) item;
                Checks.checkNotNullParameter(request, "it");
                // Only a request for this connection's device is answered; a request for another
                // address is left untouched and yields false.
                if (request.address.equals(gatt.getDevice().getAddress())) {
                    Callback callback = request.callback;
                    Iterable iterable = gatt.getServices();
                    Checks.checkNotNullExpressionValue(iterable, "getServices(...)");
                    // Presized from the service count via collectionSizeOrDefault; one GattService
                    // is appended per discovered service, in the order getServices returns them.
                    Iterable arrayList = new ArrayList(Iterables.collectionSizeOrDefault(iterable));
                    for (BluetoothGattService service : (List<BluetoothGattService>) iterable) {
                        String uuid = service.getUuid().toString();
                        Checks.checkNotNullExpressionValue(uuid, "toString(...)");
                        Iterable characteristics = service.getCharacteristics();
                        Checks.checkNotNullExpressionValue(characteristics, "getCharacteristics(...)");
                        List collection = new ArrayList(Iterables.collectionSizeOrDefault(characteristics));
                        for (BluetoothGattCharacteristic characteristic : (List<BluetoothGattCharacteristic>) characteristics) {
                            List iterable2;
                            String uuid2 = characteristic.getUuid().toString();
                            Checks.checkNotNullExpressionValue(uuid2, "toString(...)");
                            Collection arrayList2 = new ArrayList();
                            // Each bit of the property mask maps to one CharacteristicProperty,
                            // tested from the lowest bit up; for example a mask of 18 (2 + 16)
                            // yields READ then NOTIFY.
                            if ((characteristic.getProperties() & 1) > 0) {
                                arrayList2.add(CharacteristicProperty.BROADCAST);
                            }
                            if ((characteristic.getProperties() & 2) > 0) {
                                arrayList2.add(CharacteristicProperty.READ);
                            }
                            if ((characteristic.getProperties() & 4) > 0) {
                                arrayList2.add(CharacteristicProperty.WRITE_WITHOUT_RESPONSE);
                            }
                            if ((characteristic.getProperties() & 8) > 0) {
                                arrayList2.add(CharacteristicProperty.WRITE);
                            }
                            if ((characteristic.getProperties() & 16) > 0) {
                                arrayList2.add(CharacteristicProperty.NOTIFY);
                            }
                            if ((characteristic.getProperties() & 32) > 0) {
                                arrayList2.add(CharacteristicProperty.INDICATE);
                            }
                            if ((characteristic.getProperties() & 64) > 0) {
                                arrayList2.add(CharacteristicProperty.AUTHENTICATED_SIGNED_WRITES);
                            }
                            if ((characteristic.getProperties() & 128) > 0) {
                                arrayList2.add(CharacteristicProperty.EXTENDED_PROPERTIES);
                            }
                            // Descriptor UUIDs are collected only when the request sets
                            // notifyOnly; otherwise the characteristic gets the shared EmptyItems
                            // list, so no descriptors are reported.
                            if (request.notifyOnly) {
                                Iterable descriptors = characteristic.getDescriptors();
                                Checks.checkNotNullExpressionValue(descriptors, "getDescriptors(...)");
                                iterable2 =  new ArrayList(
                                        Iterables.collectionSizeOrDefault(descriptors));
                                for (BluetoothGattDescriptor descriptor : (List<BluetoothGattDescriptor>) descriptors) {
                                    String uuid3 = descriptor.getUuid().toString();
                                    Checks.checkNotNullExpressionValue(uuid3, "toString(...)");
                                    iterable2.add(new GattDescriptor(uuid3));
                                }
                            } else {
                                iterable2 = EmptyItems.INSTANCE;
                            }
                            collection.add(
                                    new GattCharacteristic(
                                            uuid2,
                                            (List) arrayList2,
                                            (List) iterable2));
                        }
                        ((ArrayList) arrayList).add(new GattService(uuid, (List) collection));
                    }
                    // The callback is invoked once for the matched request, after every service
                    // has been converted.
                    callback.invoke(new Success((List) arrayList));
                    matched = true;
                }
                return Boolean.valueOf(matched);
            default:
                PendingRequest request2 = (PendingRequest) item;
                Checks.checkNotNullParameter(request2, "it");
                if (request2.address.equals(gatt.getDevice().getAddress())) {
                    // On failure the Success wraps a failure value built from Status.FAILED and a
                    // fixed message, which is the shape ResultHandler's default case tells apart
                    // with its Failure check.
                    request2.callback.invoke(new Success(
                            support.ValueHelpers.createFailure(
                                    GattUtils.failure(Status.FAILED, "Failed to discover services", null))));
                    matched = true;
                }
                return Boolean.valueOf(matched);
        }
    }
}
