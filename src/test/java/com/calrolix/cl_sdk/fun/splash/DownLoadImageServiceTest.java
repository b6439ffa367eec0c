package com.calrolix.cl_sdk.fun.splash;

import com.calrolix.cl_sdk.SdkTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DownLoadImageServiceTest extends SdkTestCase {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Job 26: a splash image is downloaded through Glide into files/splash, and only the newest one is kept. */
    @Test
    public void onlyTheNewestSplashImageIsKept() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(PNG)));
        server.start();
        AtomicReference<File> got = new AtomicReference<>();
        for (String name : new String[]{"bg1.png", "bg2.png"}) {
            got.set(null);
            new Thread(new DownLoadImageService(RuntimeEnvironment.getApplication(), server.url(name).toString(),
                    new ImageDownLoadCallBack() {
                        @Override
                        public void onDownLoadSuccess(File targetFile) {
                            got.set(targetFile);
                        }

                        @Override
                        public void onDownLoadFailed() {
                        }
                    })).start();
            waitUntil(() -> got.get() != null);
        }
        server.shutdown();
        File[] kept = new File(SplashConstants.FILE_NAME).listFiles();
        assertEquals(1, kept.length);
        assertEquals("bg2.png", kept[0].getName());
        assertTrue(kept[0].length() > 0);
    }
}
