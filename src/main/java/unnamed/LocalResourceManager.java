/*
 * Lists .bin and .rpk files under a document tree whose URI is stored in private preferences, and
 * reports them to Flutter. replyWithTree answers at once with an empty list when no tree is
 * stored. Otherwise it hands the work to the executor, and listDocuments walks the tree through
 * the content resolver.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class LocalResourceManager {
   public final Activity activity;
   /**
    * Starts as a shared empty map instance.
    */
   public Map cache;
   public final ExecutorService executor;
   public final SharedPreferences prefs;
   public MethodChannel.Result pendingResult;
   public final ContentResolver resolver;

   public LocalResourceManager(Activity activity, ExecutorService executor) {
      this.activity = activity;
      this.executor = executor;
      this.prefs = activity.getSharedPreferences("local_resource_files", Context.MODE_PRIVATE);
      this.resolver = activity.getContentResolver();
      this.cache = EmptyMapHolder.INSTANCE;
   }

   public final void replyWithTree(MethodChannel.Result result) {
      String tree = this.prefs.getString("tree", null);
      Uri treeUri;
      // The stored value is a URI string under the "tree" key; a missing key means no tree has
      // been chosen.
      if (tree != null) {
         treeUri = Uri.parse(tree);
      } else {
         treeUri = null;
      }

      if (treeUri == null) {
         result.success(EmptyListHolder.INSTANCE);
      } else {
         this.executor.execute(new DispatchTask(this, treeUri, result, 17));
      }
   }

   /**
    * Breadth-first walk of the tree. A query that yields no cursor fails with IOException;
    * otherwise it returns the file maps plus the entries keyed by document id.
    */
   public final ObjectPair listDocuments(Uri treeUri) throws IOException {
      ArrayDeque pending = new ArrayDeque();
      // Queue entries pair a document id with its depth, starting at 0 for the tree root.
      pending.add(new ObjectPair(DocumentsContract.getTreeDocumentId(treeUri), 0));
      Set visited = new LinkedHashSet();
      Map entries = new LinkedHashMap();
      ArrayList files = new ArrayList();
      String[] projection = new String[]{"document_id", "_display_name", "mime_type", "_size", "last_modified"};
      // Upper bound on the number of rows read over the whole walk
      int remaining = 10000;

      // The walk stops at 2000 accepted files as well as at the row budget, so a large tree yields
      // a partial list, not an error.
      while(!pending.isEmpty() && remaining > 0 && files.size() < 2000) {
         ObjectPair next = (ObjectPair)pending.removeFirst();
         String documentId = (String)next.first;
         int depth = ((Number)next.second).intValue();
         // Ids already visited are skipped, so a directory reached twice is queried only once.
         if (visited.add(documentId)) {
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId);
            Cursor cursor = this.resolver.query(childrenUri, projection, null, null, null);
            if (cursor == null) {
               CallbackRouter.report("Cannot list documents");
               return null;
            }

            try {
               while(remaining > 0 && files.size() < 2000 && cursor.moveToNext()) {
                  remaining--;
                  // Column indexes follow the projection order: 0 id, 1 name, 2 MIME type, 3 size,
                  // 4 last modified.
                  String childId = cursor.getString(0);
                  if (childId == null) {
                     continue;
                  }

                  String name = cursor.getString(1);
                  if (name == null) {
                     continue;
                  }

                  if (Checks.areEqual(cursor.getString(2), "vnd.android.document/directory")) {
                     // Directories are only followed up to a fixed depth
                     if (depth < 8) {
                        pending.add(new ObjectPair(childId, depth + 1));
                     }
                     continue;
                  }

                  // Names holding a path separator or longer than 255 characters are skipped.
                  if (!StringHelpers.containsText(name, "/") && !StringHelpers.containsChar(name, '\\') && name.length() <= 255) {
                     List extensions = ListHelpers.listOf(new String[]{"bin", "rpk"});
                     // The extension is lower-cased with Locale.ROOT, so "FILE.BIN" matches "bin"
                     // whatever the device locale.
                     String extension = StringHelpers.substringAfterLast(name, '.', name).toLowerCase(Locale.ROOT);
                     if (extensions.contains(extension)) {
                        long size;
                        // A null size counts as 0, which passes the size check below.
                        if (cursor.isNull(3)) {
                           size = 0L;
                        } else {
                           size = cursor.getLong(3);
                        }

                        // Accepts sizes from 0 to 33554432 bytes (32 MiB). A document id already
                        // listed is not added again.
                        if (size >= 0L && size <= 33554432L && !entries.containsKey(childId)) {
                           entries.put(childId,
                                 new DocumentEntry(Objects.requireNonNull(DocumentsContract.buildDocumentUriUsingTree(treeUri, childId)), name));
                           ObjectPair[] fields = new ObjectPair[4];
                           fields[0] = new ObjectPair("id", childId);
                           fields[1] = new ObjectPair("name", name);
                           fields[2] = new ObjectPair("size", size);
                           fields[3] = new ObjectPair("modified", cursor.getLong(4));
                           files.add(MapHelpers.mapOf(fields));
                        }
                     }
                  }
               }
            } catch (Throwable e) {
               try {
                  throw e;
               } finally {
                  // The cursor is closed with the failure attached, then the original throwable
                  // propagates to the caller.
                  CloseUtils.closeFinally(cursor, e);
               }
            }

            cursor.close();
         }
      }

      // The first element holds the per-file maps for the reply; the second maps each document id
      // to its URI and name.
      return new ObjectPair(files, entries);
   }
}
