package app.delayed.reveal;

import kotlin.Unit;
import app.callback.PackageUtils.DisposableTask;
import app.callback.PackageUtils.DragSession;
import app.callback.PackageUtils.TreeNode;
import app.callback2.FunctionProvider.TwoArgFunction;
import app.ads.AdConfig2;
import app.ads8.AdLoadRetryCallback;
import app.ads8.AdManager;
import app.download2.PhotoSaver;
import app.editor.dialogs.ActionTasks.EditChoiceDialog;
import app.editor.dialogs.ActionTasks.WatermarkRemoveDialog;
import app.text2.LayerNameMatcher;
import app.photo.quality.QualityPickerPresenter;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.inmobi.media.Ub;
import com.inmobi.media.w6;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import common.AspectSize;

import collector.SlotMap;

import context.EntryKey;
import context.MapEntry;

import errors.ErrorReporter;

import failures.DrawableOwner;

import memory.UnsafeAccess;

import nodes.ChildNode;

import ranges.TextRange;

import app.ads.grid.StatusPagerAdapter;

/**
 * Runs one of several two-argument callbacks, chosen by classId, on the captured target. The
 * target's runtime type must match the case for that classId, or the cast throws
 * ClassCastException. Any classId outside 0 to 11 falls through to the interstitial-load case.
 */
public final class CoroutineCollectorAction implements TwoArgFunction {
    public final int classId;
    public final Object target;

    public CoroutineCollectorAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // app.callback2.FunctionProvider.TwoArgFunction
    public final Object invoke(Object event, Object isLoaded) {
        int i = this.classId;
        Object obj = this.target;
        Object result = null;
        switch (i) {
            case 0:
                QuoteCreateActivity quoteActivity = (QuoteCreateActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog = (WatermarkRemoveDialog) event;
                Boolean bool = (Boolean) isLoaded;
                // The incoming dialog and flag are ignored; only the dialog held by the activity
                // is dismissed, if one exists.
                WatermarkRemoveDialog watermarkRemoveDialog2 = quoteActivity.adLoader;
                if (watermarkRemoveDialog2 != null) {
                    watermarkRemoveDialog2.dismiss2();
                }
                return Unit.INSTANCE;
            case 1:
                PhotoSaver photoSaver = (PhotoSaver) obj;
                WatermarkRemoveDialog watermarkRemoveDialog3 = (WatermarkRemoveDialog) event;
                Boolean bool2 = (Boolean) isLoaded;
                WatermarkRemoveDialog watermarkRemoveDialog4 = photoSaver.callback;
                if (watermarkRemoveDialog4 != null) {
                    watermarkRemoveDialog4.dismiss2();
                }
                return Unit.INSTANCE;
            case 2:
                StatusSaverViewActivity statusActivity = (StatusSaverViewActivity) obj;
                ArrayList newStatusFiles = (ArrayList) event;
                ((Boolean) isLoaded).getClass();
                int defaultSelection = StatusSaverViewActivity.defaultSelection;
                newStatusFiles.getClass();
                ArrayList arrayList = statusActivity.statusItems;
                // statusItems is replaced, not merged, and this happens even when the activity is
                // already destroyed.
                arrayList.clear();
                arrayList.addAll(newStatusFiles);
                if (!statusActivity.isDestroyed()) {
                    try {
                        // The pager is built lazily on the first delivery of files.
                        if (statusActivity.pagerAdapter == null) {
                            statusActivity.setUpViewPager();
                        }
                        StatusPagerAdapter statusPagerAdapter = statusActivity.pagerAdapter;
                        // Pager items are appended only when the new list is non-empty.
                        if (statusPagerAdapter != null && arrayList.size() > 0) {
                            statusPagerAdapter.items.addAll(arrayList);
                            statusPagerAdapter.notifyDataSetChanged();
                        }
                        statusActivity.getBinding().viewPager.setCurrentItem(statusActivity.position, false);
                        // Counter is one-based: position 0 with 5 items shows "1/5".
                        statusActivity.getBinding().counter.setText((statusActivity.position + 1) + "/" + arrayList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // The first argument must be a String and the second a Map, or the cast throws
                // ClassCastException.
                return Ub.a((Ub) obj, (String) event, (Map) isLoaded);
            case 4:
                return w6.a((w6) obj, (String) event, (Map) isLoaded);
            case 5:
                int intValue = ((Integer) event).intValue();
                MapEntry mapEntry = (MapEntry) isLoaded;
                EntryKey key = mapEntry.getKey();
                SlotMap slotMap = (SlotMap) obj;
                MapEntry mapEntry2 = slotMap.map.get(key);
                // Only the DragSession key gets the parent-chain check. For every other key, the
                // incoming entry must be the very object already stored in the map.
                if (key == DragSession.KEY) {
                    DragSession dragSession = (DragSession) mapEntry2;
                    DragSession dragSession2 = (DragSession) mapEntry;
                    // Walk up the parent chain past ChildNodes until the expected session or another node is reached
                    while (true) {
                        if (dragSession2 == null) {
                            break;
                        } else if (dragSession2 != dragSession && (dragSession2 instanceof ChildNode)) {
                            ChildNode childNode = (ChildNode) dragSession2;
                            TreeNode treeNode = (TreeNode) UnsafeAccess.UNSAFE.getObjectVolatile(childNode, DisposableTask.parentOffset);
                            dragSession2 = treeNode != null ? treeNode.getParent() : null;
                        } else {
                            result = dragSession2;
                            break;
                        }
                    }
                    // Reaching null while a session is expected, or reaching a different session,
                    // means the emitter is not a descendant of the expected session.
                    if (result != dragSession) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + dragSession + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    } else if (dragSession != null) {
                        // A matched, non-null session counts as one entry: a count of 3 becomes 4.
                        return Integer.valueOf(intValue + 1);
                    }
                } else if (mapEntry != mapEntry2) {
                    // A mismatched entry makes the result negative, and a later call adding one to
                    // it still gives a negative value.
                    return Integer.MIN_VALUE;
                } else {
                    return Integer.valueOf(intValue + 1);
                }
                // Reached only when both the found and the stored session are null, so the count
                // passes through unchanged.
                return Integer.valueOf(intValue);
            case 6:
                VideoEditActivity videoActivity = (VideoEditActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog5 = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.starter;
                watermarkRemoveDialog5.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog6 = videoActivity.editState;
                if (watermarkRemoveDialog6 != null) {
                    watermarkRemoveDialog6.dismiss2();
                }
                return Unit.INSTANCE;
            case 7:
                CharSequence text = (CharSequence) event;
                int startIndex = ((Integer) isLoaded).intValue();
                char[] chars = (char[]) obj;
                text.getClass();
                // Any one of the chars counts as a hit, so a match is always one character long,
                // e.g. (5, 1). Returns null when none occurs at or after startIndex.
                int charIndex = LayerNameMatcher.indexOfChars(text, chars, startIndex, false);
                if (charIndex >= 0) {
                    return new AspectSize(Integer.valueOf(charIndex), 1);
                }
                return null;
            case 8:
                CharSequence input = (CharSequence) event;
                int fromIndex = ((Integer) isLoaded).intValue();
                List strings = (List) obj;
                input.getClass();
                AspectSize match;
                search:
                {
                    if (strings.size() == 1) {
                        Object single;
                        if (strings instanceof List) {
                            int size = strings.size();
                            if (size == 0) {
                                DrawableOwner.fail("List is empty.");
                                return null;
                            } else if (size != 1) {
                                ErrorReporter.report("List has more than one element.");
                                return null;
                            } else {
                                single = strings.get(0);
                            }
                        } else {
                            Iterator iterator = strings.iterator();
                            if (!iterator.hasNext()) {
                                DrawableOwner.fail("Collection is empty.");
                                return null;
                            }
                            single = iterator.next();
                            if (iterator.hasNext()) {
                                ErrorReporter.report("Collection has more than one element.");
                                return null;
                            }
                        }
                        String prefix = (String) single;
                        // A one-element list uses the single-string search directly and skips the
                        // per-position scan.
                        int stringIndex = LayerNameMatcher.indexOfString(input, prefix, fromIndex, false, 4);
                        if (stringIndex >= 0) {
                            match = new AspectSize(Integer.valueOf(stringIndex), prefix);
                        } else {
                            match = null;
                        }
                    } else {
                        // Positions run from fromIndex up to and including input.length(), with a
                        // negative fromIndex clamped to 0. For "ab" that is 0, 1 and 2.
                        TextRange textRange = new TextRange(fromIndex < 0 ? 0 : fromIndex, input.length());
                        int step = textRange.step;
                        int last = textRange.last;
                        int first = textRange.first;
                        if (input instanceof String) {
                            if (step > 0 && first <= last || step < 0 && last <= first) {
                                while (true) {
                                    // Find the first string that occurs at the current position
                                    Iterator iterator = strings.iterator();
                                    Object candidate;
                                    while (true) {
                                        if (iterator.hasNext()) {
                                            candidate = iterator.next();
                                            String value = (String) candidate;
                                            // The comparison is case-sensitive. An offset past the
                                            // end of the input simply fails the match instead of
                                            // throwing.
                                            if (value.regionMatches(0, (String) input, first, value.length())) {
                                                break;
                                            }
                                        } else {
                                            candidate = null;
                                            break;
                                        }
                                    }
                                    String found = (String) candidate;
                                    if (found != null) {
                                        match = new AspectSize(Integer.valueOf(first), found);
                                        break search;
                                    }
                                    if (first == last) {
                                        break;
                                    }
                                    first += step;
                                }
                                // The whole range was scanned without a hit, or the list was
                                // empty.
                                match = null;
                            } else {
                                match = null;
                            }
                        } else if (step > 0 && first <= last || step < 0 && last <= first) {
                            while (true) {
                                // Find the first string that occurs at the current position
                                Iterator iterator = strings.iterator();
                                Object candidate;
                                while (true) {
                                    if (iterator.hasNext()) {
                                        candidate = iterator.next();
                                        String value = (String) candidate;
                                        // Non-String inputs go through the same
                                        // position-by-position scan, via LayerNameMatcher instead
                                        // of String.regionMatches.
                                        if (LayerNameMatcher.regionMatchesAt(value, 0, input, first, value.length(), false)) {
                                            break;
                                        }
                                    } else {
                                        candidate = null;
                                        break;
                                    }
                                }
                                String found = (String) candidate;
                                if (found != null) {
                                    match = new AspectSize(Integer.valueOf(first), found);
                                    break search;
                                }
                                if (first == last) {
                                    break;
                                }
                                first += step;
                            }
                            match = null;
                        } else {
                            match = null;
                        }
                    }
                }
                // Rewraps the hit as (start index, matched length), so the example above yields
                // (1, 1).
                if (match != null) {
                    return new AspectSize(match.first, Integer.valueOf(((String) match.second).length()));
                }
                return null;
            case 9:
                TemplateDetailsActivity templateActivity = (TemplateDetailsActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog7 = (WatermarkRemoveDialog) event;
                Boolean bool3 = (Boolean) isLoaded;
                WatermarkRemoveDialog watermarkRemoveDialog8 = templateActivity.captionTouchHelper;
                if (watermarkRemoveDialog8 != null) {
                    watermarkRemoveDialog8.dismiss2();
                }
                return Unit.INSTANCE;
            case 10:
                EditChoiceDialog editChoiceDialog = (EditChoiceDialog) obj;
                WatermarkRemoveDialog dialog = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                dialog.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog9 = editChoiceDialog.resultHolder;
                if (watermarkRemoveDialog9 != null) {
                    watermarkRemoveDialog9.dismiss2();
                }
                return Unit.INSTANCE;
            case 11:
                QualityPickerPresenter qualityPresenter = (QualityPickerPresenter) obj;
                WatermarkRemoveDialog watermarkRemoveDialog10 = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                watermarkRemoveDialog10.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog11 = qualityPresenter.qualityLabel;
                if (watermarkRemoveDialog11 != null) {
                    watermarkRemoveDialog11.dismiss2();
                }
                return Unit.INSTANCE;
            default:
                AdLoadRetryCallback callback = (AdLoadRetryCallback) obj;
                boolean loaded = ((Boolean) event).booleanValue();
                InterstitialAd ad = (InterstitialAd) isLoaded;
                // The ad is kept only on a successful load. It is stored before the callback runs,
                // so the callback already sees the new ad.
                if (loaded) {
                    AdManager.interstitialAd = ad;
                } else {
                    AdManager adManager = AdManager.instance;
                }
                callback.invoke((Object) Boolean.valueOf(loaded));
                AdConfig2 adConfig2 = AdConfig2.instance;
                // The timestamp is updated after every load attempt, whether it succeeded or
                // failed.
                long currentTimeMillis = System.currentTimeMillis();
                adConfig2.getClass();
                AdConfig2.projectHomeDelay = currentTimeMillis;
                return Unit.INSTANCE;
        }
    }
}
