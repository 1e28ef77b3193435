/*
 * Holds unrelated static helpers plus one abstract decoding hook that subclasses fill in. The
 * helpers cover several jobs: turning a JSON string into a LocationInfo, checking a FLAC frame
 * header against stream metadata, merging collections, handling edge effects and building a
 * PendingIntent or HandlerThread. Others check Kotlin property accessibility, build a deprecation
 * log message and write nullable Parcelables. The helpers share no state. The one instance path
 * runs through e, which checks the input buffer's layout before handing it to the subclass's f.
 */
package com.android.billingclient.ktx;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.EdgeEffect;

import androidx.collection.o;
import androidx.constraintlayout.core.g;
import androidx.core.widget.d;
import androidx.media3.common.E;
import androidx.media3.common.s;
import androidx.media3.extractor.v;

import com.garlano.mytunerlib.broadcastreceiver.InterestReceiver;
import com.garlano.player.playlist.parser.ChannelUtils;
import com.criteo.publisher.logging.LogMessage;
import com.criteo.publisher.logging.c;
import com.google.android.exoplayer2.util.q;
import com.google.android.exoplayer2.util.w;
import com.google.common.base.b;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.geo.truth.LocationInfo;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.e;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.n;
import kotlin.reflect.jvm.internal.impl.utils.f;
import kotlin.reflect.jvm.internal.m0;
import kotlin.reflect.jvm.internal.y0;
import kotlin.reflect.m;
import kotlin.text.p_2;

public abstract class a_2 {
    public a_2() {
    }

    /**
     * Returns null when the JSON is not an object, or when country, region, city, postal_code and
     * vpn_status are all absent, even if a timestamp is present. A missing timestamp defaults to
     * the current wall-clock milliseconds.
     */
    public static final LocationInfo a(String json) {
        JsonElement parsed = JsonParser.parseString(json);
        JsonObject root = null;
        if (parsed != null && !(parsed instanceof JsonNull) && parsed.isJsonObject()) {
            root = parsed.getAsJsonObject();
        }

        if (root == null) {
            return null;
        } else {
            JsonElement countryEl = com.google.android.material.sidesheet.a_2.a(root, "country");
            String country = countryEl != null ? countryEl.getAsString() : null;
            JsonElement regionEl = com.google.android.material.sidesheet.a_2.a(root, "region");
            String region = regionEl != null ? regionEl.getAsString() : null;
            JsonElement cityEl = com.google.android.material.sidesheet.a_2.a(root, "city");
            String city = cityEl != null ? cityEl.getAsString() : null;
            JsonElement postalCodeEl = com.google.android.material.sidesheet.a_2.a(root, "postal_code");
            String postalCode = postalCodeEl != null ? postalCodeEl.getAsString() : null;
            JsonElement vpnStatusEl = com.google.android.material.sidesheet.a_2.a(root, "vpn_status");
            Integer vpnStatus = vpnStatusEl != null ? Integer.valueOf(vpnStatusEl.getAsInt()) : null;
            JsonElement timestampEl = com.google.android.material.sidesheet.a_2.a(root, "timestamp");
            long timestamp = timestampEl != null ? timestampEl.getAsLong() : System.currentTimeMillis();
            LocationInfo location = new LocationInfo(country, region, city, postalCode, vpnStatus, timestamp);

            // For example, {"timestamp":5} gives null, while {"city":"X"} gives a location with
            // the current time.
            return country == null && region == null && city == null && postalCode == null && vpnStatus == null ? null : location;
        }
    }

    // Checks that the FLAC frame header at the current position matches the stream metadata and its CRC-8.
    public static boolean b(q frame, v expectedFormat, int expectedSyncCode, s frameAndSampleNumber) {
        // Remember where the header starts so the CRC loop below can rehash it from this position.
        int frameStartPosition = frame.b_4;
        long header = frame.v();
        // The top bits hold the sync code together with the blocking-strategy bit, so one
        // comparison checks both against expectedSyncCode.
        long syncAndBlockingBits = header >>> 16;
        if (syncAndBlockingBits != expectedSyncCode) {
            return false;
        }

        boolean variableBlockSize = (syncAndBlockingBits & 1L) == 1L;
        int blockSizeKey = (int) (header >> 12 & 15L);
        int sampleRateKey = (int) (header >> 8 & 15L);
        int channelAssignment = (int) (header >> 4 & 15L);
        int bitDepthKey = (int) (header >> 1 & 7L);
        boolean reservedBit = (header & 1L) == 1L;

        boolean channelsMatch;
        // Values 0 to 7 mean channel count minus one. Values 8 to 10 are stereo modes and need
        // exactly two channels. Values of 11 and above fail because they exceed 10.
        if (channelAssignment <= 7) {
            channelsMatch = channelAssignment == expectedFormat.h - 1;
        } else {
            channelsMatch = channelAssignment <= 10 && expectedFormat.h == 2;
        }

        // A bit-depth key of 0 is accepted without comparison, and the reserved bit must be zero.
        if (!channelsMatch || bitDepthKey != 0 && bitDepthKey != expectedFormat.j || reservedBit) {
            return false;
        }

        long number;
        try {
            number = frame.A();
        } catch (NumberFormatException exception) {
            return false;
        }

        // With a fixed block size the coded number is a frame number, otherwise it is already a sample number.
        frameAndSampleNumber.a = variableBlockSize ? number : number * expectedFormat.c;
        int blockSize = o(blockSizeKey, frame);
        // A block size larger than expectedFormat.c also rejects the frame.
        if (blockSize == -1 || blockSize > expectedFormat.c) {
            return false;
        }

        // Key 0 skips the rate check. Keys 1 to 11 must equal expectedFormat.g. Keys 12 to 14 read
        // an explicit rate scaled by 1000, 1 or 10, and key 15 is rejected.
        if (sampleRateKey != 0) {
            if (sampleRateKey <= 11) {
                if (sampleRateKey != expectedFormat.g) {
                    return false;
                }
            } else {
                int sampleRate = expectedFormat.f;
                if (sampleRateKey == 12) {
                    if (frame.u() * 1000 != sampleRate) {
                        return false;
                    }
                } else {
                    if (sampleRateKey > 14) {
                        return false;
                    }
                    int codedRate = frame.z();
                    if ((sampleRateKey == 14 ? codedRate * 10 : codedRate) != sampleRate) {
                        return false;
                    }
                }
            }
        }

        int expectedCrc = frame.u();
        int currentPosition = frame.b_4;
        byte[] data = frame.a;
        // The CRC runs from the header start up to, but not including, the CRC byte just read.
        int crcEndPosition = currentPosition - 1;
        int crc = 0;
        for (int position = frameStartPosition; position < crcEndPosition; position++) {
            crc = w.n[crc ^ data[position] & 0xff];
        }

        return expectedCrc == crc;
    }

    public static byte c(long value) {
        // Only 0 to 255 pass, since any higher or negative value leaves nonzero bits after the
        // shift. So 255 becomes byte -1, and 256 or -1 fail the check.
        b.f(value >> 8 == 0L, "out of range: %s", value);
        return (byte) ((int) value);
    }

    /**
     * Returns target unchanged, possibly null, when collection is empty, and returns collection
     * itself when target is null. A LinkedHashSet target is modified in place. Any other target is
     * copied into a new LinkedHashSet, which drops duplicates and keeps first-seen order.
     */
    public static final Collection d(Collection target, Collection collection) {
        Collection result;
        if (collection.isEmpty()) {
            result = target;
        } else if (target == null) {
            result = collection;
        } else if (target instanceof LinkedHashSet) {
            result = target;
            ((LinkedHashSet) target).addAll(collection);
        } else {
            Collection merged = new LinkedHashSet(target);
            merged.addAll(collection);
            result = merged;
        }

        return result;
    }

    public static float g(EdgeEffect effect) {
        int sdkInt = Build.VERSION.SDK_INT;
        float distance;
        // Below API 31, zero is reported instead of asking d.b.
        if (sdkInt >= 31) {
            distance = d.b(effect);
        } else {
            distance = 0.0F;
        }

        return distance;
    }

    /**
     * Returns the globally started Koin application, or throws if none has been started yet.
     */
    public static org.koin.core.a_2 h() {
        org.koin.core.a_2 koinApplication = org.koin.core.context.a_2.b;
        if (koinApplication == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        } else {
            return koinApplication;
        }
    }

    /**
     * Returns false if the backing field or getter found for property exists and is not
     * accessible. Parts that cannot be found are ignored. When property is also an m, its setter
     * is checked as well.
     */
    public static final boolean i(m0 property) {
        if (property instanceof m) {
            m0 propertyImpl = y0.c(property);
            Field field;
            if (propertyImpl != null) {
                field = (Field) ((e) propertyImpl.k).getValue();
            } else {
                field = null;
            }

            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject getter = ChannelUtils.toJavaMethod(property.getGetter());
            if (getter != null && !getter.isAccessible()) {
                return false;
            }
            AccessibleObject setter = ChannelUtils.toJavaMethod(((m) property).getSetter());
            if (setter != null && !setter.isAccessible()) {
                return false;
            }
        } else {
            m0 propertyImpl = y0.c(property);
            Field field;
            if (propertyImpl != null) {
                field = (Field) ((e) propertyImpl.k).getValue();
            } else {
                field = null;
            }

            if (field != null && !field.isAccessible()) {
                return false;
            }
            AccessibleObject getter = ChannelUtils.toJavaMethod(property.getGetter());
            if (getter != null && !getter.isAccessible()) {
                return false;
            }
        }

        return true;
    }

    public static PendingIntent j(Context context, int requestCode) {
        // Setting the component makes the broadcast explicit, so only InterestReceiver gets the
        // "auto_start" action.
        Intent intent = new Intent("auto_start");
        ComponentName cn = new ComponentName(context.getApplicationContext(), InterestReceiver.class);
        int flags;
        // API 31 and above use a different flag value from older versions.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 167772160;
        } else {
            flags = 134217728;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent.setComponent(cn), flags);
        return pendingIntent;
    }

    public static final HandlerThread k(kotlin.jvm.functions.b exceptionHandler) {
        // The thread name comes from the nanosecond clock, so threads made at different moments
        // get different names.
        HandlerThread thread = new HandlerThread(String.valueOf(System.nanoTime()));
        thread.setUncaughtExceptionHandler(new com.garlano.mytunerlib.z.g.w.a_2(0, exceptionHandler));
        // The thread is started before it is returned, so the caller can use it straight away.
        thread.start();
        return thread;
    }

    /**
     * Copies the scopes, skipping null entries and the sentinel scopes.m.b.
     */
    public static final f l(ArrayList scopes) {
        f result = new f();
        for (Object element : scopes) {
            n scope = (n) element;
            if (scope != null && scope != kotlin.reflect.jvm.internal.impl.resolve.scopes.m.b) {
                result.add(element);
            }
        }

        return result;
    }

    public static final LogMessage m() {
        // The description comes from the method enclosing class c. If that method carries the
        // criteo logging a_2 annotation, a stack-trace element of the form Class#method:line is
        // used instead of logging.d.a. When neither gives a value, "unknown" is used.
        Method enclosingMethod = c.class.getEnclosingMethod();
        String methodDescription = null;
        if (enclosingMethod != null) {
            if (enclosingMethod.isAnnotationPresent(com.criteo.publisher.logging.a_2.class)) {
                StackTraceElement[] elements = (new Exception()).getStackTrace();
                StackTraceElement caller = (StackTraceElement) kotlin.sequences.m.R(kotlin.sequences.m.P(new o((Object[]) elements, 7)));
                if (caller != null) {
                    methodDescription = p_2.c0(caller.getClassName(), "com.criteo.publisher.") + "#" + caller.getMethodName() + ":"
                            + caller.getLineNumber();
                }
            } else {
                methodDescription = com.criteo.publisher.logging.d.a(enclosingMethod);
            }
        }

        if (methodDescription == null) {
            methodDescription = "unknown";
        }

        // The message always carries the fixed tag "onDeprecatedMethodCalled" and no Throwable.
        LogMessage logMessage = new LogMessage(5, "Calling deprecated method: " + methodDescription, (Throwable) null, "onDeprecatedMethodCalled", 4, null);
        return logMessage;
    }

    public static float n(EdgeEffect effect, float deltaDistance, float displacement) {
        float consumed;
        // Below API 31 the pull is still applied through c.a, and the whole deltaDistance is
        // reported as consumed.
        if (Build.VERSION.SDK_INT >= 31) {
            consumed = d.c(effect, deltaDistance, displacement);
        } else {
            androidx.core.widget.c.a(effect, deltaDistance, displacement);
            consumed = deltaDistance;
        }

        return consumed;
    }

    public static int o(int blockSizeKey, q frame) {
        // Keys 2 to 5 double 576, so key 3 gives 1152. Keys 8 to 15 double 256, so key 9 gives
        // 512. Keys 6 and 7 read a size from frame and add one. Key 0 and anything else give -1,
        // which b rejects.
        switch (blockSizeKey) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << blockSizeKey - 2;
            case 6:
                return frame.u() + 1;
            case 7:
                return frame.z() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << blockSizeKey - 8;
            default:
                return -1;
        }
    }

    public static final int p(int value) {
        int result;
        // Maps the index from g.e to a fixed code, so 2 gives 8 and 5 gives 1. Any index outside 0
        // to 5 throws NoWhenBranchMatchedException.
        switch (g.e(value)) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 7;
                break;
            case 2:
                result = 8;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 2;
                break;
            case 5:
                result = 1;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }

    public static void q(Parcel parcel, Parcelable parcelable) {
        // A leading 1 or 0 marks presence, so the reader must read that int before deciding
        // whether to unparcel an object.
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public E e(androidx.media3.extractor.metadata.a_2 metadataInputBuffer) {
        ByteBuffer buffer = metadataInputBuffer.e;
        // f receives the raw buffer, so it must start at position 0 and be fully backed by an
        // array with offset 0. Otherwise the check fails before decoding.
        androidx.media3.common.util.a_2.b(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return f(metadataInputBuffer, buffer);
    }

    /**
     * Subclasses decode the metadata from the buffer that e has already checked.
     */
    public abstract E f(androidx.media3.extractor.metadata.a_2 inputBuffer, ByteBuffer byteBuffer);
}
