/*
 * Holds standalone methods in five repeated kinds that share no fields and never call each other:
 * static methods that print Hello, checkClock methods that compare fresh readings of the wall
 * clock, throwWrapped methods that always end by throwing, currentDate methods that return a new
 * Date, and ten-step loops. Copies of one kind differ only in local variable names, so a change
 * meant for a kind has to be repeated in every copy. Output goes to System.out, and the
 * currentDate methods are the only ones that return a value.
 */
package unnamed;

import java.util.Date;

public class SampleMethods {

    /**
     * Ignores args, so it behaves the same whether called with or without arguments; println ends
     * the word with the platform line separator.
     */
    public static void sayHelloN(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloH(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes one reading into start, then calls System.currentTimeMillis again in each condition,
     * so the equality test compares against a third reading taken after the first test failed. For
     * example, start 1000 followed by reads of 1000 and 1000 prints Time stood still, while reads
     * of 1000 and 1001 print the last message. The first branch runs only if the wall clock is set
     * back between reads, since currentTimeMillis follows system time.
     */
    public void checkClockB() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHelloQ(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the catch stores the checked Exception, then the finally block throws a
     * RuntimeException with it as the cause, so callers see an unchecked exception whose
     * getCause() has the message Failed. The method never returns normally, and because the throw
     * sits in finally, it replaces any exception still pending from the try or catch.
     */
    public void throwWrappedB() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    /**
     * Each call builds a new Date holding the current time in milliseconds, so two calls return
     * distinct objects that may still hold equal times.
     */
    public Date currentDateC() {
        return new Date();
    }

    public static void sayHelloX(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three separate clock readings as checkClockB, so the same branch rules apply.
     */
    public void checkClockY() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockJ() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockK() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a fresh Date on every call, as currentDateC does.
     */
    public Date currentDateD() {
        return new Date();
    }

    public void spinLoopK() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopJ() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like throwWrappedB, it can only exit by throwing a RuntimeException whose cause is the
     * Exception with message Failed.
     */
    public void throwWrappedI() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public void spinLoopR() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinLoopL() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrappedE() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public void spinLoopP() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrappedO() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    /**
     * Same logic as checkClockB, with the first reading named timestamp.
     */
    public void checkClockI() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedN() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    /**
     * Prints Hello and ignores args, exactly like sayHelloN.
     */
    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedZ() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-reading comparison as checkClockB, with the first reading held in startMilis.
     */
    public void checkClockA() {
        long startMilis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMilis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMilis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinLoopU() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDateM() {
        return new Date();
    }

    public void throwWrappedEf() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }

    public void spinLoopF() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDateS() {
        return new Date();
    }

    public Date currentDateT() {
        return new Date();
    }

    public Date currentDateW() {
        return new Date();
    }

    public void throwWrappedG() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public void throwWrappedH() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public void throwWrappedM() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

    public void spinLoopLf() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }

    public void spinLoopC() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrappedV() {
        Exception originalException = null;
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            originalException = e;
        } finally {
            throw new RuntimeException(originalException);
        }
    }

}
