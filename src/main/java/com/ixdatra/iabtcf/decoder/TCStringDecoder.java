/*
 * Decodes a dot-separated consent string. The first segment is URL-safe Base64, read as a bit
 * vector whose leading 6-bit version picks the V1 or V2 parser. For V2, any later segments are
 * decoded the same way and passed to the parser as extra bit vectors.
 */
package com.ixdatra.iabtcf.decoder;

import android.util.Base64;

import androidx.compose.runtime.b;

import com.ixdatra.iabtcf.exceptions.ByteParseException;
import com.ixdatra.iabtcf.exceptions.UnsupportedVersionException;
import com.ixdatra.iabtcf.utils.BitReader;
import com.ixdatra.iabtcf.utils.FieldDefs;

import java.util.EnumSet;

class TCStringDecoder {

   public TCStringDecoder() {
   }

   public static TCString decode(String tcStringValue, DecoderOption... options) throws IllegalArgumentException, ByteParseException, UnsupportedVersionException {
      // Duplicate options collapse in the EnumSet, and only LAZY is checked below.
      EnumSet<DecoderOption> optionSet = EnumSet.noneOf(DecoderOption.class);
      for (var option : options) {
         optionSet.add(option);
      }
      // With input "A.B.C" the split gives three segments: "A" is the core vector, and "B" and "C"
      // become publisherTCBitVectors[0] and [1]. Version 1 ignores every segment after the first.
      String[] segments = tcStringValue.split("\\.");
      BitReader bitVector = vectorFromString(segments[0]);
      byte version = bitVector.readBits6(FieldDefs.CORE_VERSION);

      return switch (version) {
         case 1 -> TCStringV1.fromBitVector(bitVector);
         case 2 -> {
            TCStringV2 decodedTCString;
            if (segments.length > 1) {
               BitReader[] publisherTCBitVectors = new BitReader[segments.length - 1];
               for (int i = 1; i < segments.length; i++) {
                  publisherTCBitVectors[i - 1] = vectorFromString(segments[i]);
               }
               decodedTCString = TCStringV2.fromBitVector(bitVector, publisherTCBitVectors);
            } else {
               decodedTCString = TCStringV2.fromBitVector(bitVector);
            }

            // LAZY only skips this one hashCode call, and its result is thrown away.
            if (!optionSet.contains(DecoderOption.LAZY)) {
               decodedTCString.hashCode(); // Force evaluation.
            }
            yield decodedTCString;
         }
         // Any version other than 1 or 2 ends decoding with UnsupportedVersionException.
         default -> throw new UnsupportedVersionException(b.f(version, "Version ", "is unsupported yet"));
      };
   }

   /**
    * Android's Base64 decoder throws IllegalArgumentException on malformed input, and decode
    * passes it on to its caller.
    */
   public static BitReader vectorFromString(String value) {
      return new BitReader(Base64.decode(value, Base64.URL_SAFE));
   }

}
