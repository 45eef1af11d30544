/*
 * Runs Main with Base64 arguments, captures what it prints, and compares that with fixed expected
 * output.
 */
import java.io.*;
import org.junit.Test;

public class MainTest extends org.junit.Assert {
    /**
     * Points standard output at a buffer for the whole JVM.
     */
    static String run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        Main.main(args);
        return out.toString();
    }

    @Test
    public void jobsGiveWhatOpensslComputes() {
        String text = "U2l4dGVlbiBieXRlcyEhIQ==", key = "MTIzNDU2Nzg5MGFiY2RlZg==",
                cipher = "vNuw2rdX00tCaWr18S/5vRE75IrZ19R60GfzxzD9a70=\n";
        assertEquals(cipher + "Sixteen bytes!!!\n", run(text, key));
        // With a third argument, only the ciphertext line is printed.
        assertEquals(cipher, run(text, key, "MQ=="));
        assertEquals("Sixteen bytes!!!\n", run("dk51dzJyZFgwMHRDYVdyMThTLzV2UkU3NUlyWjE5UjYwR2Z6eHpEOWE3MD0=", key, "Mg=="));
        // With this other key, nothing is printed.
        assertEquals("", run(text, "MTIzNDU2Nzg5MGFiY2RlZmc="));
    }
}
