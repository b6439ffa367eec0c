/*
 * Checks that starting the SDK downloads the splash image named by the configured bg URL from a
 * local MockWebServer. A second start with another file name must leave only that newer file in
 * the splash directory.
 */
package com.calrolix.cl_sdk.fun.splash;

import com.calrolix.cl_sdk.SdkTestCase;

import org.junit.Test;

import java.io.File;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DownLoadImageServiceTest extends SdkTestCase {
    /**
     * Served as the body of both responses, so only the file name tells the two downloads apart.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Init's api/cfg bg is downloaded into files/splash, and a later start with another image keeps only that one. */
    @Test
    public void initDownloadsTheSplashImageAndKeepsOnlyTheNewest() throws Exception {
        MockWebServer server = new MockWebServer();
        // One response is queued per start, and MockWebServer serves them in order.
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        server.start();
        try {
            for (String name : new String[]{"bg1.png", "bg2.png"}) {
                backend.configure("bg", server.url(name).toString());
                startGame();
                // The expected message is the service name followed by the target file path,
                // logged under the CLSdk tag.
                String saved = "DownLoadImageService" + new File(SplashConstants.IMG_DIRECTORY_PATH, name);
                waitUntil(() -> logged("CLSdk", saved));
            }
        } finally {
            // Resetting bg keeps later starts from requesting the shut-down server.
            backend.configure("bg", "");
            server.shutdown();
        }
        File[] kept = new File(SplashConstants.IMG_DIRECTORY_PATH).listFiles();
        assertEquals(1, kept.length);
        assertEquals("bg2.png", kept[0].getName());
        assertTrue(kept[0].length() > 0);
    }
}
