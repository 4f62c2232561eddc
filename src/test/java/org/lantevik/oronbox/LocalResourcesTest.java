/*
 * Drives MainActivity's local-resource and tracking channels through Host under Robolectric and
 * checks the replies. The first test writes files into a temporary folder and picks it as the
 * document tree. It then expects list to report only the two non-txt files and stage to copy each
 * one into the cache. It also expects a second choose while one is pending to fail with BUSY. The
 * second test tracks two ids with overlapping delays and expects one expired message naming both,
 * and none after onDestroy.
 */
package org.lantevik.oronbox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Local resource files from a picked document tree, and tracked-item expiry, from a started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LocalResourcesTest {
    private static final String RESOURCES = "org.evleria.oronbox/local_resources";
    private static final String TRACKING = "org.evleria.oronbox/tracking";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Casts a reply to Host.Error, so a reply that succeeded where an error was expected fails
     * with a ClassCastException.
     */
    private static String code(Object reply) {
        return ((Host.Error) reply).code;
    }

    /**
     * Creates parent directories first so nested names like apps/app.RPK can be written; the
     * returned file's path and length are compared with what list reports.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void chosenTreeListsAndStagesItsResourceFiles() throws Exception {
        File face = write("face.bin", "face");
        File app = write("apps/app.RPK", "quick app");
        write("notes.txt", "left out");
        Host host = Host.start(null);
        // Before any tree is chosen, list answers with an empty list rather than null or an error.
        assertEquals(List.of(), host.call(RESOURCES, "list", null));

        AtomicReference<Object> chosen = new AtomicReference<>();
        // This choose stays pending until the picker returns, which is why the immediate second
        // choose gets BUSY.
        host.call(RESOURCES, "choose", null, chosen::set);
        assertEquals("BUSY", code(host.call(RESOURCES, "choose", null)));
        // After the pick, the pending choose is answered with the same list that list returns. It
        // has two entries because notes.txt is excluded, and one persisted URI permission is held
        // for the tree.
        host.pick(folder.getRoot());
        List<?> files = (List<?>) host.call(RESOURCES, "list", null);
        assertEquals(files, chosen.get());
        assertEquals(2, files.size());
        assertEquals(1, host.activity.getContentResolver().getPersistedUriPermissions().size());

        for (Object item : files) {
            Map<?, ?> file = (Map<?, ?>) item;
            // Only two entries can be present, so any entry not named face.bin is matched to the
            // app file.
            File source = file.get("name").equals("face.bin") ? face : app;
            assertEquals(source.getAbsolutePath(), file.get("id"));
            assertEquals(source.length(), ((Number) file.get("size")).longValue());
            String staged = (String) host.call(RESOURCES, "stage", Map.of("id", file.get("id")));
            // Staged copies sit one directory below box-local-staging in the cache, so the
            // grandparent is compared, not the parent.
            assertEquals(new File(host.activity.getCacheDir(), "box-local-staging"), new File(staged).getParentFile().getParentFile());
            assertEquals(Files.readString(source.toPath()), Files.readString(new File(staged).toPath()));
        }
        // An id with no file behind it yields READ_FAILED instead of a staged path.
        assertEquals("READ_FAILED", code(host.call(RESOURCES, "stage", Map.of("id", "/missing.bin"))));

        // A cancelled picker keeps the tree and frees the picker for the next choose.
        chosen.set(null);
        host.call(RESOURCES, "choose", null, chosen::set);
        host.cancel();
        assertEquals(files, host.call(RESOURCES, "list", null));
        assertEquals(files, chosen.get());
        chosen.set(null);
        host.call(RESOURCES, "choose", null, chosen::set);
        // The new choose has no reply yet: it waits on a fresh picker instead of getting BUSY or
        // the old list.
        assertNull(chosen.get());
    }

    @Test
    public void trackedItemsExpireTogetherAfterTheLastDelay() throws Exception {
        Host host = Host.start(null);
        List<MethodCall> received = new ArrayList<>();
        // Decodes every message the activity sends on the tracking channel and collects it for the
        // checks below.
        host.executor.dartSide().setMessageHandler(TRACKING,
                (message, reply) -> received.add(StandardMethodCodec.INSTANCE.decodeMethodCall(message)));

        assertNull(host.call(TRACKING, "track", Map.of("id", "a", "delay", 1000)));
        // Timeline: a is tracked at 0 ms and b at 500 ms, each with 1000 ms, so the shared
        // deadline is 1500. At 1499 ms nothing has fired; at 1500 ms one expired call carries both
        // ids, so a does not fire alone at 1000.
        host.pass(500);
        assertNull(host.call(TRACKING, "track", Map.of("id", "b", "delay", 1000)));
        host.pass(999);
        assertEquals(0, received.size());
        host.pass(1);
        assertEquals(1, received.size());
        assertEquals("expired", received.get(0).method);
        assertEquals(Arrays.asList("a", "b"), received.get(0).argument("ids"));
        // Expiry also empties the activity's tracked items.
        assertEquals(0, host.activity.trackedItems.size());

        // A track call without delay is rejected before anything is tracked.
        assertEquals("INVALID_ARGUMENT", code(host.call(TRACKING, "track", Map.of("id", "c"))));
        host.call(TRACKING, "track", Map.of("id", "c", "delay", 1000));
        // onDestroy drops the pending expiry, so 2000 ms later still only the first expired
        // message exists.
        host.activity.onDestroy();
        host.pass(2000);
        assertEquals(1, received.size());
    }
}
