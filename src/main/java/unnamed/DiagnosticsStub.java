package unnamed;

import java.util.Date;

/**
 * Class to write logs to system.out
 */
public class DiagnosticsStub {

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloNow(String[] args) {
        // args is never read. Output is always the single line Hello, whatever is passed.
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloSoft(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloLoud(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloTwice(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloPlain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloEcho(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloBrief(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloQuiet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloShort(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHelloLong(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Method to a sample successful case and print to log
     */

    public static void printHello(String[] args) {
        // Same output as every other printHello variant. The name alone tells them apart.
        System.out.println("Hello");
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailure() {
        try {
            // Wrapping the checked exception removes the need for a throws clause. Callers see a
            // RuntimeException whose getCause() carries the message Failed.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to check if time elapsed when performing operation
     */

    public void checkTimeFlow() {
        long t1 = System.currentTimeMillis();
        // Each comparison takes a fresh clock reading, so the branches test different instants.
        // The wall clock can be set back, so the first branch is reachable.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to check if time elapsed when performing operation
     */

    public void checkTimeDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to return current date
     */

    public Date dateNow() {
        // A new mutable Date is made on every call, so changes by one caller never reach another.
        return new Date();
    }

    /**
     * Method to run an empty loop
     */

    public void spinLoop() {
        // No body and no use of i afterwards, so the loop has no observable effect and may be
        // removed by the JIT.
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to check time when performing an operation
     */

    public void checkTimeSkew() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to run an empty loop
     */

    public void spinCounter() {
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to run an empty loop
     */

    public void spinIdle() {
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to check time when performing an operation
     */

    public void checkTimeWarp() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to run an empty loop
     */

    public void spinWait() {
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureLater() {
        try {
            // Always throws, so no statement after a call to this method runs normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to run an empty loop
     */

    public void spinPause() {
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to return current date
     */

    public Date dateStamp() {
        return new Date();
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureNow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureSoon() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureTwice() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to throw a sample exception
     */

    public void throwFailureFinal() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Method to check time when performing an operation
     */

    public void checkTimeShift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to check time when performing an operation
     */

    public void checkTimeSync() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Method to return current date
     */

    public Date dateToday() {
        return new Date();
    }

    /**
     * Method to return current date
     */

    public Date dateTime() {
        // Date carries no zone, so every date-returning method here yields the same kind of value.
        return new Date();
    }

    /**
     * Method to return current date
     */

    public Date dateMoment() {
        return new Date();
    }

    /**
     * Method to return current date
     */

    public Date dateInstant() {
        return new Date();
    }

    /**
     * Method to return current date
     */

    public Date dateValue() {
        return new Date();
    }

    /**
     * Method to return current date
     */

    public Date dateSnapshot() {
        return new Date();
    }

    /**
     * Method to run an empty loop
     */

    public void spinTen() {
        // Ten iterations with no work, so run time is not a usable delay.
        for(int i = 0; i < 10;i++) {

        }
    }

    /**
     * Method to run an empty loop
     */

    public void spinTenAgain() {
        for(int i = 0; i < 10;i++) {

        }
    }

}
