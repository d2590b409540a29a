/*
 * Checks CordovaVersionUtil against files written into a temporary folder or the SD_FORMAL folder.
 * It covers the version read from version.txt and its caching in VersionManager, the joined module
 * info text, and the business types parsed from type.txt.
 */
package com.pelmedor.cordova.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelmedor.cordova.cache.VersionManager;
import com.pelmedor.cordovaInterface.dto.BusinessTypeDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CordovaVersionUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text in the given charset, creating folders, and returns the file's folder with a
     * trailing separator, the form the util methods take.
     */
    private String write(File file, String text, String charset) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(Charset.forName(charset)));
        return file.getParent() + File.separator;
    }

    @Test
    public void versionComesFromTheCacheElseFromTheLastLineOfVersionTxt() throws Exception {
        // Written in GBK with two lines; the expected version is the last line, not the first.
        String dir = write(new File(folder.getRoot(), "mod/version.txt"), "1.0\n1.1 正式版\n", "GBK");
        assertEquals("1.1 正式版", CordovaVersionUtil.getVersion("mod", dir));
        // Reading from the file also caches the version and sets the module's update flag.
        assertEquals("1.1 正式版", VersionManager.getInstance().getVersion("mod"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("cordova_version", Context.MODE_PRIVATE)
                .getBoolean("mod_needUpdate", false));
        VersionManager.getInstance().saveVersion("mod", "2.0");
        // Once a version is cached the file is not consulted: the saved "2.0" wins over the file's
        // last line.
        assertEquals("2.0", CordovaVersionUtil.getVersion("mod", dir));

        // A missing version.txt gives null and caches nothing, so VersionManager still answers
        // with an empty string.
        assertNull(CordovaVersionUtil.getVersion("none", folder.getRoot() + "/none/"));
        assertEquals("", VersionManager.getInstance().getVersion("none"));
    }

    @Test
    public void moduleInfoJoinsTheTrimmedLines() throws Exception {
        write(new File(ComAddressUtil.SD_FORMAL, "JC6modulesInfo.txt"), "  {\"moduleInfo\":\n    []}  \n", "UTF-8");
        // Each line is trimmed and the pieces are joined with nothing between them, so the two
        // indented lines become one compact string.
        assertEquals("{\"moduleInfo\":[]}", CordovaVersionUtil.getModuleInfo());
    }

    @Test
    public void businessTypesAreTheModuleTypeEntriesOfTypeTxt() throws Exception {
        String dir = write(new File(folder.getRoot(), "ccp/type.txt"),
                "{\"moduleType\": [\n {\"businessType\": \"1\", \"businessName\": \"公文\"}\n]}", "UTF-8");
        List<BusinessTypeDto> types = CordovaVersionUtil.getBusinessTypeForCCP(dir);
        assertEquals(1, types.size());
        assertEquals("1", types.get(0).getBusinessType());
        assertEquals("公文", types.get(0).getBusinessName());
        // A folder without type.txt gives null rather than an empty list.
        assertNull(CordovaVersionUtil.getBusinessTypeForCCP(folder.getRoot() + "/missing/"));
    }
}
