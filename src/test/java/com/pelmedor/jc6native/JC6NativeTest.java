/*
 * Runs the JC6 native pages against a local HTTP server that JC6Server starts from appId.xml and a
 * data folder; each test gets one server, stopped in tearDown. Tests either launch MainActivity
 * and read the page texts, or run Jc6ModuleTask directly and inspect what ViewDataCache saved.
 * Data comes from the stub folder or from a temporary folder holding only a getModules answer.
 */
package com.pelmedor.jc6native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.util.GsonUtil;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.jc6native.domain.ModuleInfo;
import com.pelmedor.jc6native.model.ViewDataCache;
import com.pelmedor.jc6native.task.Jc6ModuleTask;
import com.pelmedor.jc6native.utils.CommonUtils;
import com.pelmedor.jc6oa.MainActivity;
import com.pelmedor.jc6oa.MainLoop;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jc6server.JC6Server;

@RunWith(RobolectricTestRunner.class)
public class JC6NativeTest {
    /**
     * Path of the module answer inside a data folder.
     */
    private static final String MODULES = "api/login/getModules.json";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void tearDown() {
        // Stays null when a test never starts a server.
        if (server != null) {
            server.stop(0);
        }
    }

    private void startServer(File dataDir) throws Exception {
        server = JC6Server.start(new File("src/main/assets/appId.xml"), dataDir);
    }

    /** A data folder whose getModules answer is the given text. */
    private File serverData(String modules) throws Exception {
        // The folder holds only this getModules file.
        File file = new File(folder.getRoot(), MODULES);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), modules.getBytes(StandardCharsets.UTF_8));
        return folder.getRoot();
    }

    private static String layout(int type, String modules) {
        // For example, layout(1, "[]") gives
        // {"moduleInfo":[{"id":"p1","moduPic":"0,0,1","sonModule":[]}]}: one layout whose third
        // moduPic field is the page type.
        return "{\"moduleInfo\":[{\"id\":\"p" + type + "\",\"moduPic\":\"0,0," + type + "\",\"sonModule\":" + modules + "}]}";
    }

    /** Page 0 is the office page, page 1 the person page. */
    private static List<String> texts(MainActivity activity, int page) {
        // Child 0 of content is the ScrollView, its child 0 is the pages layout, and that layout's
        // children are the two pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        collect(((ViewGroup) pages.getChildAt(0)).getChildAt(page), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first, so texts come in screen order: each name above its children, and the user
        // name above the modules.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first launch fetches into the cache; the second shows what was cached. */
    private MainActivity launchTwice() throws Exception {
        startServer(new File("stubs/jc6server/data"));
        Robolectric.setupActivity(MainActivity.class);
        // Type 1 is the office page and type 3 the person page; both must be cached before the
        // second launch.
        assertTrue(MainLoop.until(() -> ViewDataCache.getInstance().getLocalModule(1) != null
                && ViewDataCache.getInstance().getLocalModule(3) != null, 10000));
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void officePageShowsTheServersModulesWithoutNoShowChildren() throws Exception {
        MainActivity activity = launchTwice();
        // Five texts: module names and shown children, with the noShow child absent and one
        // red-dot mark.
        assertTrue(MainLoop.until(() -> texts(activity, 0).size() == 5, 10000));
        assertEquals(Arrays.asList("审批", "请假", "报销", "公告 ●", "新闻"), texts(activity, 0));
        // The launch also fetched a token, and its type was saved to the login preferences.
        assertEquals("Bearer", CPlusLoginResultSharePreference.getInstance(activity).getAccessTokenType());
    }

    @Test
    public void personPageShowsTheUserNameAndTheType3Modules() throws Exception {
        MainActivity activity = launchTwice();
        // The user name arrives by a separate request, so the wait also needs the first text to be
        // non-empty.
        assertTrue(MainLoop.until(() -> texts(activity, 1).size() == 3 && !texts(activity, 1).get(0).isEmpty(), 10000));
        assertEquals(Arrays.asList("张三", "设置", "修改密码"), texts(activity, 1));
    }

    @Test
    public void mergeKeepsLocalChildOrderAndNoShowAndAppendsNewModules() throws Exception {
        // Local cache: B with children b2 and b1 (noShow), then D and A.
        ViewDataCache.getInstance().saveModule(1, GsonUtil.parseList(
                "[{\"id\":\"B\",\"sonModule\":[{\"id\":\"b2\"},{\"id\":\"b1\",\"noShow\":true}]},{\"id\":\"D\"},{\"id\":\"A\"}]", ModuleInfo.class));
        // Server answer: A, B with b1, b2, b3, then C.
        startServer(serverData(layout(1, "[{\"id\":\"A\"},{\"id\":\"B\",\"name\":\"B\",\"sonModule\":"
                + "[{\"id\":\"b1\"},{\"id\":\"b2\"},{\"id\":\"b3\"}]},{\"id\":\"C\"}]")));
        // Runs on this thread, so the result is saved when the call returns.
        new Jc6ModuleTask(null).doTask();
        List<ModuleInfo> saved = ViewDataCache.getInstance().getLocalModule(1);
        // Module order and membership follow the server: D, missing there, is dropped and C is
        // added.
        assertEquals(Arrays.asList("A", "B", "C"), ids(saved));
        // Children keep the local order b2, b1, with the new b3 appended.
        assertEquals(Arrays.asList("b2", "b1", "b3"), ids(saved.get(1).getSonModule()));
        assertTrue(saved.get(1).getSonModule().get(1).isNoShow());
        // getModule hides b1 while the saved copy keeps it.
        assertEquals(Arrays.asList("b2", "b3"), ids(ViewDataCache.getInstance().getModule(1).get(1).getSonModule()));
        // The answer holds only a type 1 layout, so nothing is saved for type 3.
        assertEquals(null, ViewDataCache.getInstance().getLocalModule(3));
    }

    private static List<String> ids(List<ModuleInfo> modules) {
        List<String> ids = new ArrayList<>();
        for (ModuleInfo info : modules) {
            ids.add(info.getId());
        }
        return ids;
    }

    @Test
    public void redDotAnswerMarksTheModuleAndIsCached() throws Exception {
        // Cleared so the mark must come from the server's answer, not from an earlier test.
        ViewDataCache.getInstance().setRedDot(null);
        // Caches a module with id notice, the id the stub red-dot answer names.
        ViewDataCache.getInstance().saveModule(1, GsonUtil.parseList("[{\"id\":\"notice\",\"name\":\"公告\"}]", ModuleInfo.class));
        startServer(new File("stubs/jc6server/data"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(MainLoop.until(() -> texts(activity, 0).contains("公告 ●"), 10000));
        assertEquals(Arrays.asList("notice"), ViewDataCache.getInstance().getRedDot().getModuleIds());
    }

    @Test
    public void notFoundReadsTheModuleFile() throws Exception {
        // The module file on external storage is what the task falls back to when the server has
        // no module answer.
        File moduleFile = new File(ComAddressUtil.SD_FORMAL, "JC6modulesInfo.txt");
        moduleFile.getParentFile().mkdirs();
        Files.write(moduleFile.toPath(), layout(3, "[{\"id\":\"local\"}]").getBytes(StandardCharsets.UTF_8));
        // An empty data folder, so the server finds no getModules file.
        startServer(folder.getRoot());
        new Jc6ModuleTask(null).doTask();
        assertEquals(Arrays.asList("local"), ids(ViewDataCache.getInstance().getLocalModule(3)));
    }

    @Test
    public void dataThatDoesNotParseShowsTheFailureToast() throws Exception {
        startServer(serverData("<html>not json</html>"));
        // Run through the executor rather than by calling doTask, so the task's failure path runs
        // and shows the toast.
        ConcurrenceExcutor.getInstance().addTask(new Jc6ModuleTask(null));
        assertTrue(MainLoop.until(() -> "JC6布局获取失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void domainFallsBackToAppIdXml() {
        // With no domain saved at sign-in, the address comes from appId.xml and ends with a slash.
        assertEquals("http://127.0.0.1:8086/", CommonUtils.getDomain());
    }
}
