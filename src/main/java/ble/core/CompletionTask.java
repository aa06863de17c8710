/*
 * Task whose kind selects one of two jobs. Kinds 0, 1 and 2 deliver a BleException as a failure to
 * the emitter of a write, descriptor read or descriptor write request, logging instead of throwing
 * if delivery fails. Any other kind checks a surface combination against the camera's advertised
 * stream use cases and returns a Boolean. The constructor's first and second arguments are
 * untyped, so a caller must pair each kind with the matching argument types, or the casts in call
 * throw ClassCastException.
 */
package ble.core;

import bridge.Emitter;
import camera.ConfigOption;
import camera.SurfaceEntry;
import camera2.StreamUseCases;
import camera2.SurfaceCombination;
import cameracompat.CharacteristicsCompat;
import support.Checks;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CompletionTask implements functions.Task {
    public final int kind;
    public final Object first;
    public final Object second;

    public CompletionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        result.Unit unit = result.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                WriteRequest request = (WriteRequest) first;
                BleException error = (BleException) second;
                try {
                    Emitter emitter = request.emitter;
                    // The failure is itself wrapped in Success, so the emitter receives it as its
                    // value; the other completion tasks use the same wrapping.
                    result.Failure failure = support.ValueHelpers.createFailure(error);
                    emitter.emit(new result.Success(failure));
                } catch (Exception e) {
                    Logger.error("Write completion delivery failed: " + e);
                }
                return unit;
            }
            case 1: {
                DescriptorReadRequest request = (DescriptorReadRequest) first;
                BleException error = (BleException) second;
                try {
                    Emitter emitter = request.emitter;
                    result.Failure failure = support.ValueHelpers.createFailure(error);
                    emitter.emit(new result.Success(failure));
                } catch (Exception e) {
                    Logger.error("Read descriptor completion delivery failed: " + e);
                }
                return unit;
            }
            case 2: {
                DescriptorWriteRequest request = (DescriptorWriteRequest) first;
                BleException error = (BleException) second;
                try {
                    Emitter emitter = request.emitter;
                    result.Failure failure = support.ValueHelpers.createFailure(error);
                    emitter.emit(new result.Success(failure));
                } catch (Exception e) {
                    Logger.error("Write descriptor completion delivery failed: " + e);
                }
                return unit;
            }
            default: {
                // True only when every requested surface's stream use case is advertised by the camera
                SurfaceCombination combination = (SurfaceCombination) first;
                List list = (List) second;
                CharacteristicsCompat characteristics = combination.characteristics;
                ConfigOption option = StreamUseCases.OPTION;
                Checks.checkNotNullParameter(characteristics, "characteristicsCompat");
                int sdk = Build.VERSION.SDK_INT;
                boolean supported = false;
                // SCALER_AVAILABLE_STREAM_USE_CASES exists only from API level 33, so on older
                // devices the result stays false.
                if (sdk >= 33) {
                    long[] useCases = (long[]) characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
                    // A missing or empty use-case array also leaves the result false.
                    if (useCases != null && useCases.length != 0) {
                        // Copying the advertised use cases into a set makes each membership check
                        // a hash lookup instead of an array scan.
                        HashSet set = new HashSet<>();
                        for (long useCase : useCases) {
                            set.add(useCase);
                        }
                        Iterator iterator = list.iterator();
                        // The loop stops with true once every entry has been checked, and stops
                        // with false at the first entry whose use case is not in the set. An empty
                        // list gives true. For example, with advertised use cases {0, 1} and
                        // entries using 0 and then 4, the first entry passes and the second ends
                        // the loop with false.
                        do {
                            if (!iterator.hasNext()) {
                                supported = true;
                                break;
                            }
                        } while (set.contains(((SurfaceEntry) iterator.next()).useCase.value));
                    }
                }
                return supported;
            }
        }
    }
}
