/*
 * Holds the header fields of a UDP test packet: a 4-byte test id, sequence and echo sequence
 * numbers, send timestamps and an echo factor. One constructor starts an empty payload of a given
 * length; the other parses the fields from a received buffer.
 */
package com.cyleren;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Random;

public final class UdpPacketPayload {
    public static final Random random = new Random();
    public int echoFactor;
    public long elapsedReceivedMicros;
    public long elapsedSendMicros;
    public final int payloadLength;
    public int sequenceNumber;
    public int echoSequenceNumber;
    public long sendTime;
    public byte[] testId;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UdpPacketPayload {mPayloadLength=");
        sb.append(this.payloadLength);
        sb.append(", mEchoFactor=");
        sb.append(this.echoFactor);
        sb.append(", mSequenceNumber=");
        sb.append(this.sequenceNumber);
        sb.append(", mEchoSequenceNumber=");
        sb.append(this.echoSequenceNumber);
        sb.append(", mElapsedSendTimeMicroseconds=");
        sb.append(this.elapsedSendMicros);
        sb.append(", mElapsedReceivedTimeMicroseconds=");
        sb.append(this.elapsedReceivedMicros);
        sb.append(", mSendTime=");
        sb.append(this.sendTime);
        sb.append(", mTestId=");
        sb.append(Arrays.toString(this.testId));
        sb.append("}");
        return sb.toString();
    }

    public UdpPacketPayload(int i) {
        this.testId = new byte[4];
        this.echoFactor = 1;
        this.payloadLength = i;
    }

    /**
     * Reads from index 0 whatever the buffer's position, using the buffer's byte order: 4 id
     * bytes, two shorts, two longs and one byte, 25 bytes in all, so a smaller buffer throws
     * BufferUnderflowException. The shorts and the byte are sign-extended, so a sequence number of
     * 40000 sent as a short reads back as -25536. payloadLength is the buffer's capacity, not the
     * number of bytes read.
     */
    public UdpPacketPayload(ByteBuffer byteBuffer) {
        this.testId = new byte[4];
        this.echoFactor = 1;
        this.payloadLength = byteBuffer.capacity();
        ((Buffer) byteBuffer).position(0);
        byteBuffer.get(this.testId);
        this.sequenceNumber = byteBuffer.getShort();
        this.echoSequenceNumber = byteBuffer.getShort();
        this.elapsedSendMicros = byteBuffer.getLong();
        this.sendTime = byteBuffer.getLong();
        this.echoFactor = byteBuffer.get();
    }
}
