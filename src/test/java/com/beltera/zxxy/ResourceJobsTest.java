/*
 * Tests ZxResUtill's work on the card under Robolectric, with ShadowEnvironment and ShadowStatFs
 * supplying the mount state and free space. mountEmptyCard runs before each test and leaves a
 * mounted card with plenty of room and no resource root. The tests unpack, copy, delete, check
 * space and map paths, comparing card bytes with the test assets. One test also starts
 * MainActivity to pin down when startup unpacks.
 */
package com.beltera.zxxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.zx.lib.GLThread;
import com.zx.lib.ZxResUtill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/** ZxResUtill's jobs on the card, with Robolectric's storage shadows standing for the device. */
@RunWith(RobolectricTestRunner.class)
public class ResourceJobsTest {
    /**
     * Its assets hold res.jar and the pack folder that the copies read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private File appRes;

    @Before
    public void mountEmptyCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 free and available blocks for the card path so isSpaceEnough passes;
        // the storage test re-registers smaller counts.
        ShadowStatFs.registerStats(ZxResUtill.sSdcardPath, 100000, 100000, 100000);
        ZxResUtill.initResStaticData();
        appRes = new File(ZxResUtill.sSdcardPath, ZxResUtill.mSdAppResRoot);
        // Removes the root with its version file. Each test therefore starts unpacked, and
        // gameVersionFileHoldsABigEndianInt reads -1.
        ZxResUtill.deleteDir(appRes);
    }

    /**
     * Reads a whole asset so it can be compared byte for byte with the copy on the card.
     */
    private byte[] asset(String path) throws IOException {
        try (InputStream in = context.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void startUnpacksResourcesOnlyWhenTheGameVersionChanged() throws IOException {
        // Kept so the finally block can restore it, since sGameVersion is static and would
        // otherwise leak into later tests.
        int version = GLThread.sGameVersion;
        File resJar = new File(appRes, ZxResUtill.assetResFilePath);
        try {
            // First start: the root is empty, so the saved version reads -1 and differs from the
            // current one. res.jar is unpacked and the version is saved.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertArrayEquals(asset("res.jar"), Files.readAllBytes(resJar.toPath()));
            assertEquals(version, ZxResUtill.readGameVersionFromFile());

            // Marks the copy so that an unwanted re-unpack would show up as the asset's bytes
            // again.
            Files.write(resJar.toPath(), new byte[] {1});
            // The saved version equals the current one, so this start must keep the marked byte.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertArrayEquals(new byte[] {1}, Files.readAllBytes(resJar.toPath()));

            // Bumping the version makes the saved one stale, so this start deletes the root and
            // unpacks again.
            GLThread.sGameVersion = version + 1;
            Robolectric.buildActivity(MainActivity.class).setup();
            assertArrayEquals(asset("res.jar"), Files.readAllBytes(resJar.toPath()));
            assertEquals(version + 1, ZxResUtill.readGameVersionFromFile());
        } finally {
            GLThread.sGameVersion = version;
        }
    }

    @Test
    public void gameVersionFileHoldsABigEndianInt() throws IOException {
        assertEquals(-1, ZxResUtill.readGameVersionFromFile());
        // The root was deleted in setup, so the folder is made before the version is saved into
        // it.
        appRes.mkdirs();
        // 258 is 0x00000102, so the file named config holds the four big-endian bytes 0, 0, 1, 2.
        ZxResUtill.saveGameVersionToFile(258);
        assertEquals(258, ZxResUtill.readGameVersionFromFile());
        assertArrayEquals(new byte[] {0, 0, 1, 2}, Files.readAllBytes(new File(appRes, "config").toPath()));
    }

    @Test
    public void storageChecksNeedAMountedCardAndMoreThan20MiB() {
        assertTrue(ZxResUtill.isHaveSdCard());
        // Only a writable mount counts; a read-only card makes isHaveSdCard false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(ZxResUtill.isHaveSdCard());

        // The space check is strict: the count named exactly20MiB fails and one block more passes.
        int exactly20MiB = 20 * 1024 * 1024 / ShadowStatFs.BLOCK_SIZE + 4;
        ShadowStatFs.registerStats(ZxResUtill.sSdcardPath, 100000, exactly20MiB, exactly20MiB);
        assertFalse(ZxResUtill.isSpaceEnough());
        ShadowStatFs.registerStats(ZxResUtill.sSdcardPath, 100000, exactly20MiB + 1, exactly20MiB + 1);
        assertTrue(ZxResUtill.isSpaceEnough());
    }

    @Test
    public void copyCopiesAFileAndAFolderTree() throws IOException {
        // The destination is relative to the card and begins with the root's name. Missing parents
        // are created, as both the root and deep were absent.
        ZxResUtill.copyResToSdCard(context, "res.jar", "xy_sy/deep/res.jar");
        assertArrayEquals(asset("res.jar"), Files.readAllBytes(new File(appRes, "deep/res.jar").toPath()));

        // A folder asset is copied recursively, keeping its sub folder.
        ZxResUtill.copyResToSdCard(context, "pack", "xy_sy/pack");
        assertArrayEquals(asset("pack/a.txt"), Files.readAllBytes(new File(appRes, "pack/a.txt").toPath()));
        assertArrayEquals(asset("pack/sub/b.txt"), Files.readAllBytes(new File(appRes, "pack/sub/b.txt").toPath()));
    }

    @Test
    public void aCopyThatCannotWriteLeavesNoFileBehind() throws IOException {
        appRes.mkdirs();
        File full = new File(appRes, "full.txt");
        // Writes through a link to /dev/full fail with no space left, forcing the copy to fail
        // after it has opened its output.
        Files.createSymbolicLink(full.toPath(), Paths.get("/dev/full"));
        ZxResUtill.copyResToSdCard(context, "pack/a.txt", "xy_sy/full.txt");
        // deleteIfExists returning false shows the copy removed the failed output instead of
        // leaving it.
        assertFalse(Files.deleteIfExists(full.toPath()));
    }

    @Test
    public void deleteRemovesATreeAndASingleFile() throws IOException {
        File nested = new File(appRes, "a/b");
        nested.mkdirs();
        Files.write(new File(nested, "c.txt").toPath(), new byte[] {1});
        File single = new File(appRes, "single.txt");
        Files.write(single.toPath(), new byte[] {2});

        // deleteFile removes a single file; deleteDir removes nested folders and the root itself.
        ZxResUtill.deleteFile(single);
        assertFalse(single.exists());
        ZxResUtill.deleteDir(appRes);
        assertFalse(appRes.exists());
    }

    @Test
    public void cardPathMapsBackToTheAssetPath() {
        // A path under the card's resource root loses that prefix and becomes an asset path; any
        // other path comes back as it was.
        String card = Environment.getExternalStorageDirectory().getPath();
        assertEquals("pack/sub/b.txt", ZxResUtill.sdcardPath2AssetPath(card + "/xy_sy/pack/sub/b.txt"));
        assertEquals("/other/pack/b.txt", ZxResUtill.sdcardPath2AssetPath("/other/pack/b.txt"));
    }
}
