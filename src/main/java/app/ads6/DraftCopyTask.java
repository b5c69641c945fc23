/*
 * Duplicates a saved draft as a coroutine body. invokeSuspend builds a new DraftVideoRecord from
 * the source's fields and gives it a parcel-made copy of the video info. It then copies the files
 * of the folder named by the source's draftJson into a new folder keyed by a random UUID. The
 * copy's draftJson and info base path are pointed at that folder, its info config is written, the
 * record is inserted through the store's project DAO, and the store reloads.
 */
package app.ads6;

import kotlin.Unit;
import runtime.UnitResult;
import kotlinx.coroutines.CoroutineScope;
import app.callback.ViewUtils;
import app.callback2.TwoArgFunction;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.ParcelableUtils;
import com.dralatro.maker.publik.utils.PathUtils;
import androidx.room.util.DBUtil;
import app.connectivity.UiHelpersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.db.dao.ProjectDaoImpl;
import app.draft.DraftVideoRecord;
import app.poster.editor.UiActionLambda;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

public final class DraftCopyTask extends SuspendLambda implements TwoArgFunction {
   /**
    * Source draft whose fields and files are copied; it is only read, never changed.
    */
   public final DraftVideoRecord $state;
   /**
    * Store that supplies config.projectDao for the insert and whose reload runs once the copy is
    * stored.
    */
   public final PageStore this$0;

   public DraftCopyTask(DraftVideoRecord state, PageStore store, Continuation $completion) {
      // Arity 2 matches invoke's two arguments, the scope and the continuation.
      super(2, $completion);
      this.$state = state;
      this.this$0 = store;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each start gets a fresh instance holding the same source record and store, bound to the
      // new completion.
      return new DraftCopyTask(this.$state, this.this$0, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a CoroutineScope or the cast throws; the body ignores the scope and resumes
      // with Unit.
      return ((DraftCopyTask)this.create((CoroutineScope) p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      try {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // A resume carrying a failure is rethrown here before any copying starts.
         ResultKt.throwOnFailure($result);
         DraftVideoRecord state = this.$state;
         // Six fields are copied by value, so draftPath and createTime stay the source's;
         // shortVideoInfo is not a constructor argument and is set next.
         DraftVideoRecord copy = new DraftVideoRecord(state.createTime, state.modifyTime, state.draftPath, state.version, state.sourceType, state.draftJson);
         // A copy of the info (through its parcel), so setting the copy's base path below leaves the
         // source's info on the source's folder.
         copy.shortVideoInfo = ParcelableUtils.toParcelObj(ParcelableUtils.toParcelStr(state.shortVideoInfo), ShortVideoInfoImp.CREATOR);
         // A fresh UUID makes the target folder name new, so the overwrite branch below normally
         // finds nothing there.
         String newPath = PathUtils.getDraftPath(UUID.randomUUID().toString());
         File[] $this$forEach$iv = (new File(state.draftJson)).listFiles();
         // listFiles gives null when draftJson is not a readable directory; the record is then
         // still saved, with an empty folder.
         if ($this$forEach$iv != null) {
            File[] entries = $this$forEach$iv;
            int index = 0;

            for(int count = $this$forEach$iv.length; index < count; ++index) {
               File element$iv = entries[index];
               File copyToFile$iv = new File(newPath, element$iv.getName());
               if (!element$iv.exists()) {
                  throw new NoSuchFileException(element$iv, null, "The source file doesn't exist.");
               }

               // File.delete fails on a non-empty directory, so a leftover folder with contents
               // stops the copy with this exception.
               if (copyToFile$iv.exists() && !copyToFile$iv.delete()) {
                  throw new FileAlreadyExistsException(element$iv, copyToFile$iv, "Tried to overwrite the destination, but failed to delete it.");
               }

               if (element$iv.isDirectory()) {
                  // mkdirs returns false if the folder already exists, which also throws here.
                  if (!copyToFile$iv.mkdirs()) {
                     throw new FileSystemException(element$iv, copyToFile$iv, "Failed to create target directory.");
                  }

                  copyDirectoryContents(element$iv, copyToFile$iv);
               } else {
                  File parent = copyToFile$iv.getParentFile();
                  if (parent != null) {
                     parent.mkdirs();
                  }

                  // On a copy error the stream is closed with the error attached and the error
                  // rethrown; on success both streams are closed in order, output first.
                  FileInputStream input$iv = new FileInputStream(element$iv);

                  try {
                     FileOutputStream output$iv = new FileOutputStream(copyToFile$iv);

                     try {
                        ViewUtils.copy(input$iv, output$iv);
                        Unit copied = Unit.INSTANCE;
                     } catch (Throwable outputError) {
                        UiHelpersKt.closeFinally(output$iv, outputError);
                        throw outputError;
                     }

                     output$iv.close();
                  } catch (Throwable inputError) {
                     UiHelpersKt.closeFinally(input$iv, inputError);
                     throw inputError;
                  }

                  input$iv.close();
               }
            }
         }

         // Only the copy gets a new modify time; the source record keeps its own.
         copy.modifyTime = System.currentTimeMillis();
         copy.draftJson = newPath;
         ShortVideoInfoImp info = copy.shortVideoInfo;
         if (info != null) {
            // Rebasing the copied info is what keeps later saves of this draft inside the new
            // folder.
            info.setBasePath(newPath);
         }

         ShortVideoInfoImp infoToSave = copy.shortVideoInfo;
         if (infoToSave != null) {
            infoToSave.saveToGSONConfig();
         }

         // Store the copied record in a write transaction, then refresh the list.
         ProjectDaoImpl dao = (ProjectDaoImpl)this.this$0.config.projectDao;
         DraftVideoRecord[] records = new DraftVideoRecord[]{copy};
         // Runs after the files and config are written, so the stored row never points at a folder
         // that is not yet filled.
         DBUtil.performBlocking(dao.database, false, true, new UiActionLambda(10, dao, records));
         this.this$0.reload();
         // Returned once the insert and reload finish.
         return UnitResult.INSTANCE;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Copies every file and subfolder of source into the existing target directory.
   private static void copyDirectoryContents(File source, File target) throws java.io.IOException {
      // Null from listFiles, meaning unreadable or not a directory, copies nothing and returns
      // without an error.
      File[] children = source.listFiles();
      if (children == null) {
         return;
      }

      for (File child : children) {
         File dest = new File(target, child.getName());
         if (child.isDirectory()) {
            // An existing destination directory is reused rather than cleared.
            if (!dest.isDirectory() && !dest.mkdirs()) {
               throw new FileSystemException(child, dest, "Failed to create target directory.");
            }

            copyDirectoryContents(child, dest);
         } else {
            // Both streams close even if the copy throws; an existing file at dest is overwritten.
            try (FileInputStream in = new FileInputStream(child);
                 FileOutputStream out = new FileOutputStream(dest)) {
               ViewUtils.copy(in, out);
            }
         }
      }
   }

   // Lets checked I/O exceptions pass through invokeSuspend undeclared.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so any Throwable passes unchanged; the
      // RuntimeException return type lets callers write throw.
      throw (T) thrown;
   }
}
