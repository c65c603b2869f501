/*
 * Groups named constants into nested interfaces: string keys produced by StringDecoder.decode, the
 * platform path separator, and many small sets of int codes. Nested interfaces inside an interface
 * are implicitly public and static, and their fields are implicitly public static final. Callers
 * therefore read values as Constants.IntCodesD.CODE_1, or by simple name after implementing
 * Constants. The int fields are compile-time constants that javac copies into each class that
 * reads them, while each string field is computed once, when its own interface is first
 * initialized. Nothing here is mutable, so no call order is needed.
 */
package unnamed;

import java.io.File;

public interface Constants
{

    /**
     * Both fields pass the same argument to StringDecoder.decode; whether they end up as the same
     * object depends on decode, so compare them with equals rather than ==.
     */
    String EMPTY_A = StringDecoder.decode("");
    String EMPTY_B = StringDecoder.decode("");

    /**
     * File.separator is set by the running JVM: "/" on Unix-like systems and "\\" on Windows.
     * Unlike the int codes, this value is not inlined into callers and follows the platform the
     * code runs on.
     */
    String FILE_SEPARATOR = File.separator;

    /**
     * Each string key comes from a method call, so it is not a constant expression and cannot
     * serve as a case label in a switch on strings. The keys are assigned in declaration order
     * when this nested interface is first used, and an exception thrown by decode there surfaces
     * as ExceptionInInitializerError, with later accesses failing with NoClassDefFoundError.
     */
    interface StringKeysG {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
    }

    interface StringKeysU {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
        String STRING_3 = StringDecoder.decode("");
        String STRING_4 = StringDecoder.decode("");
    }

    interface StringKeysIf {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
        String STRING_3 = StringDecoder.decode("");
        String STRING_4 = StringDecoder.decode("");
        String STRING_5 = StringDecoder.decode("");
        String STRING_6 = StringDecoder.decode("");
        String STRING_7 = StringDecoder.decode("");
        String STRING_8 = StringDecoder.decode("");
        String STRING_9 = StringDecoder.decode("");
        String STRING_10 = StringDecoder.decode("");
        String STRING_11 = StringDecoder.decode("");
        String STRING_12 = StringDecoder.decode("");
        String STRING_13 = StringDecoder.decode("");
        String STRING_14 = StringDecoder.decode("");
        String STRING_15 = StringDecoder.decode("");
        String STRING_16 = StringDecoder.decode("");
        String STRING_17 = StringDecoder.decode("");
        String STRING_18 = StringDecoder.decode("");
    }

    /**
     * These ints are constant expressions, so javac inlines each use; after changing a value here,
     * every class that reads it must be recompiled or it keeps the old number. Each interface
     * numbers on its own, so IntCodesD.CODE_1 and IntCodesKf.CODE_1 are both 1, and nothing stops
     * codes from different sets being mixed up. Here the run stops at 6 and resumes at CODE_12.
     */
    interface IntCodesD {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_12 = 12;
    }

    /**
     * Values 1, 2 and 4 are distinct single bits, so they can be OR-ed and tested apart: CODE_1 |
     * CODE_4 is 5, and 5 & CODE_2 is 0.
     */
    interface IntCodesKf {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
    }

    interface IntCodesU {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface IntCodesJ {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface StringKeysJ {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
        String STRING_3 = StringDecoder.decode("");
    }

    interface IntCodesW {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface IntCodesY {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_8 = 8;
    }

    interface IntCodesV {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_8 = 8;
    }

    interface IntCodesE {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }

    /**
     * The only set that includes zero, so CODE_0 equals the default value of an unassigned int
     * field or a new int array element.
     */
    interface IntCodesT {
        int CODE_0 = 0;
        int CODE_1 = 1;
    }

    interface IntCodesX {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
    }

    interface IntCodesF {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_9 = 9;
    }

    interface IntCodesP {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_12 = 12;
        int CODE_8 = 8;
    }

    interface IntCodesQu {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface IntCodesS {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }

    interface IntCodesTa {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface IntCodesHa {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
    }

    interface IntCodesM2 {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    interface IntCodesC {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface IntCodesL {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface IntCodesBb {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface IntCodesA {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface StringKeysI {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
        @Deprecated
        String STRING_3 = StringDecoder.decode("");
        String STRING_4 = StringDecoder.decode("");
        String STRING_5 = StringDecoder.decode("");
        String STRING_6 = StringDecoder.decode("");
        String STRING_7 = StringDecoder.decode("");
        String STRING_8 = StringDecoder.decode("");
        String STRING_9 = StringDecoder.decode("");
        String STRING_10 = StringDecoder.decode("");
        String STRING_11 = StringDecoder.decode("");
        String STRING_12 = StringDecoder.decode("");
        String STRING_13 = StringDecoder.decode("");
        String STRING_14 = StringDecoder.decode("");
        String STRING_15 = StringDecoder.decode("");
        String STRING_16 = StringDecoder.decode("");
        String STRING_17 = StringDecoder.decode("");
        String STRING_18 = StringDecoder.decode("");
        String STRING_19 = StringDecoder.decode("");
        String STRING_20 = StringDecoder.decode("");
        String STRING_21 = StringDecoder.decode("");
        String STRING_22 = StringDecoder.decode("");
        String STRING_23 = StringDecoder.decode("");
        String STRING_24 = StringDecoder.decode("");
        String STRING_25 = StringDecoder.decode("");
        String STRING_26 = StringDecoder.decode("");
        String STRING_27 = StringDecoder.decode("");
    }

    interface StringKeysO {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
    }

    interface StringKeysL {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
    }

    interface IntCodesZ {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface IntCodesN {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    interface IntCodesH {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    interface IntCodesQ {
        /**
         * CODE_MINUS_1 is the only negative code; uses of it draw a deprecation warning but still
         * compile to -1, while the other six values of this set run from 1 to 6.
         */
        @Deprecated
        int CODE_MINUS_1 = -1;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    /**
     * IntCodesR, IntCodesRf and IntCodesB each declare only CODE_1 = 1.
     */
    interface IntCodesR {
        int CODE_1 = 1;
    }

    interface IntCodesRf {
        int CODE_1 = 1;
    }

    interface IntCodesM {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_12 = 12;
    }

    interface IntCodesB {
        int CODE_1 = 1;
    }

    interface IntCodesFf {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
    }

    interface IntCodesEn {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    interface StringKeysS {
        String STRING_1 = StringDecoder.decode("");
        String STRING_2 = StringDecoder.decode("");
    }

    interface IntCodesK {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    interface IntCodesO {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
    }

    interface IntCodesG {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_12 = 12;
    }

    interface IntCodesNf {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
    }

    interface IntCodesA2 {
        int CODE_1 = 1;
        int CODE_2 = 2;
        @Deprecated
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        /**
         * CODE_5_DEPRECATED has the same value as CODE_5, so a switch over these codes can list
         * only one of them as a case label, and a stored 5 cannot show which name set it. CODE_3
         * and CODE_7 are also deprecated, so their values 3 and 7 remain in the set.
         */
        @Deprecated
        int CODE_5_DEPRECATED = 5;
        int CODE_6 = 6;
        @Deprecated
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
    }

    /**
     * The set starts at CODE_2 and jumps from 15 to 18, so 1, 16 and 17 are not named here; CODE_7
     * and CODE_9 carry deprecation warnings.
     */
    interface IntCodesDf {
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        @Deprecated
        int CODE_7 = 7;
        int CODE_8 = 8;
        @Deprecated
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_14 = 14;
        int CODE_15 = 15;
        int CODE_18 = 18;
    }

    /**
     * Values run in stretches such as 4 to 8 and 20 to 23, so a range test like code >= CODE_1 &&
     * code <= CODE_29 also passes undeclared numbers such as 3 or 28.
     */
    interface IntCodesPf {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_12 = 12;
        int CODE_15 = 15;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_20 = 20;
        int CODE_21 = 21;
        int CODE_22 = 22;
        int CODE_23 = 23;
        int CODE_25 = 25;
        int CODE_26 = 26;
        int CODE_27 = 27;
        int CODE_29 = 29;
    }

    /**
     * The set starts at CODE_3 and jumps from 13 to 22, so an array indexed directly by these
     * codes needs 24 slots (highest code 23 plus one) to hold 12 names.
     */
    interface IntCodesCf {
        int CODE_3 = 3;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_22 = 22;
        int CODE_23 = 23;
    }
}
