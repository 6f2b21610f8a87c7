package com.norlavik.worldofskins;

import java.io.File;
import org.junit.Assume;

/** Test helpers: the stand-in server (stubs/server) and the store's native library. */
public final class StandIn {
    public static final File ROOT = new File(System.getProperty("root.dir", ".."));

    private StandIn() {
    }

    /** Starts the stand-in server unless it already answers (stubs/server/run.sh is idempotent). */
    public static void start() throws Exception {
        Process p = new ProcessBuilder("bash", new File(ROOT, "stubs/server/run.sh").getPath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("stand-in server did not start");
    }

    /** ObjectBox is served with a Linux native library for x86_64 only. */
    public static void assumeStore() {
        Assume.assumeTrue("ObjectBox serves no arm64 Linux library", System.getProperty("os.arch").matches("amd64|x86_64"));
    }
}
