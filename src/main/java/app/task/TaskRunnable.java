package app.task;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Surface;
import android.widget.LinearLayout;

import analytics.AnalyticsCollector;
import analytics.EventTime;

import analyticsevents.AnalyticsEvent;

import audio.AudioEventListener;
import audio.AudioEventRelay;
import audio.AudioTrackReleaser;

import canvas.EditorCanvas;

import check.Failures;

import collect.ArrayFixedList;
import collect.ArrayFixedMap;
import collect.FixedList;
import collect.FixedListMultimap;

import com.core.VirtualVideo;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.google.protobuf.GeneratedMessageLite;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.sticker.container.ElementContainer;
import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

import components.DeferredProvider;
import components.LazyProviderSet;

import core.Defaults;

import crash.CrashController;
import crash.CrashHandler;
import crash.ErrorLogger;
import crash.SessionFilter;
import crash.SessionWriter;

import editor.EditorController;

import elements.Element;

import engine.PlayerCore;
import engine.StatsSnapshot;
import engine.VideoInfoEvent;

import events.ListenerHolder;
import events.ResultCallback;

import failure.Errors;

import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;

import future.BaseFuture;
import future.FutureHelper;
import future.FutureHolder;
import future.ListenableFutures;

import inject.DeferredHandler;
import inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loader.MediaQueryLoader;

import logging.CrashLog;

import media.UriLoader;

import metadata.EventMetadata;

import perfconfig.PreferenceCache;

import perflog.PerfLogger;

import perfproto.ProcessState;
import perfproto.TraceRecord;

import player.CompositeTimeline;
import player.DrmEventDispatcher;
import player.MediaTimeline;
import player.PlaybackLoop;
import player.PlaybackState;
import player.PlayerImpl;
import app.player2.SourceException;

import app.event.Event;
import app.event.EventHandler;

import rtsp.DescribeReply;
import rtsp.OptionsReply;
import rtsp.PlayReply;
import rtsp.RequestMessage;
import rtsp.ResponseMessage;
import rtsp.SessionDescriptionData;
import rtsp.SessionDescriptionReader;
import rtsp.SessionTiming;
import rtsp.TrackTimingParser;

import source.PeriodId;

import state.ValueConsumer;

import sticker.StickerDefaults;
import animation.transform.StickerItem;

import text.TextJoiner;

import tracking.EventCollector;
import tracking.EventPayload;
import tracking.EventStamp;

import util.Platform;
import util.Preconditions;
import util.ReleaseSignal;
import util.ValueProvider;

import video.VideoFormatInfo;

import work.SerialExecutor;

/** Runs one of several deferred actions, chosen by {@code taskType}. */
public final class TaskRunnable implements Runnable{
public final int taskType;
public final Object target;
public final Object argument;
/**
 * Sends event 1020 with the snapshot, timed for the reading period.
 */
private void postRefreshMessage() {
    ListenerHolder holder = (ListenerHolder) target;
    StatsSnapshot lockTarget = (StatsSnapshot) argument;
    // The empty synchronized block waits until no other thread holds the snapshot's monitor.
    synchronized (lockTarget) {}
    ResultCallback listener = holder.listener;
    int level = Defaults.level;
    AnalyticsCollector collector = (AnalyticsCollector) ((PlayerCore.ComponentListener) listener).this$0.analyticsCollector;
    EventTime eventTime = collector.eventTimeFor(collector.periodQueue.readingPeriod);
    collector.sendEvent(eventTime, 1020, new AnalyticsEvent(eventTime, lockTarget, 21));
}
/**
 * Each case casts target and argument to the types it needs; a wrong type throws
 * ClassCastException.
 */
@Override public final void run(){
    // Starts true and is read only by the state-update case, which clears it when there is nothing
    // to report.
    boolean positionDiscontinuity = true;
    switch(taskType) {
    case 0: { 
                    SurfaceStateHolder output = (SurfaceStateHolder) target;
                    SurfaceTexture texture = (SurfaceTexture) argument;
                    int defaultMode = SurfaceStateHolder.defaultMode;
                    // The old texture and surface are kept so they are released only after every
                    // listener has been given the new surface.
                    SurfaceTexture refToRelease = output.surfaceTexture;
                    Surface surfaceToRelease = output.surface;
                    Surface swap = new Surface(texture);
                    output.surfaceTexture = texture;
                    output.surface = swap;
                    // Every listener must be a PlayerCore.ComponentListener. A
                    // CopyOnWriteArrayList is iterated over a snapshot, so listeners added or
                    // removed meanwhile do not disturb the loop.
                    for (SurfaceListener cb : (CopyOnWriteArrayList<SurfaceListener>) output.listeners) {
                        PlayerCore player = ((PlayerCore.ComponentListener) cb).this$0;
                        int playerCount = PlayerCore.playerCount;
                        player.setVideoSurface(swap);
                    }
                    // Either old field may be null, and a null one is skipped.
                    if (refToRelease != null)
                        refToRelease.release();
                    if (surfaceToRelease != null)
                        surfaceToRelease.release();
                

    break; }
    case 1: { 
                final PreferenceCache holder = (PreferenceCache) target;
                final Context clientApplicationContext = (Context) argument;
                PerfLogger logger = PreferenceCache.logger;
                // Preferences are opened once and kept. A null context leaves the field null, so a
                // later call can still set it.
                if (holder.sharedPreferences == null && clientApplicationContext != null) {
                    holder.sharedPreferences = clientApplicationContext.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
            

    break; }
    case 2: { 
                final com.google.android.exoplayer2.source.rtsp.msjuzgtnxqwanvhjknvsanleiztmdmpb_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_3 rtspSession = (com.google.android.exoplayer2.source.rtsp.msjuzgtnxqwanvhjknvsanleiztmdmpb_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_3) target;
                FixedList subtypeSpecificInformation = (FixedList) argument;
                final com.google.android.exoplayer2.source.rtsp.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 Session1 = rtspSession.this$0;
                Session1.jcxchhkdvsxlxuuuoucnyspomopusdzg(subtypeSpecificInformation);
                final com.google.android.exoplayer2.source.rtsp.msjuzgtnxqwanvhjknvsanleiztmdmpb_2.optjqnetsgivzxutmqpouawpqtuurbbk Listener1 = Session1.adyggguuheuafmwqfknmtcaxmzwdhjqq;
                SparseArray requestIndexToResponseInfo = Session1.ujbnkgnswtldrnahwqgwdxuzwaxkfacz;
                Pattern statusLinePattern = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb;
                // The first line decides the direction. A line matching the status-line pattern is
                // a reply to one of our requests. Anything else must be a request from the other
                // side, and that request is always answered with status 405.
                if (statusLinePattern.matcher((CharSequence) subtypeSpecificInformation.get(0)).matches()) {
                    final Matcher matcher = statusLinePattern.matcher((CharSequence) subtypeSpecificInformation.get(0));
                    Preconditions.checkArgument(matcher.matches());
                    String statusText = matcher.group(1);
                    statusText.getClass();
                    final int statusCode = Integer.parseInt(statusText);
                    // Header lines run from the second line up to the first empty line. A message
                    // with no empty line, or with one at index 0, fails checkArgument here. That
                    // happens before the try below, so the IllegalArgumentException leaves run()
                    // instead of being reported to the session.
                    int blankLineIndex = subtypeSpecificInformation.indexOf("");
                    Preconditions.checkArgument(blankLineIndex > 0);
                    List headerLines = subtypeSpecificInformation.subList(1, blankLineIndex);
                    com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2();
                    headersBuilder.msjuzgtnxqwanvhjknvsanleiztmdmpb(headerLines);
                    com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2 headers = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2(headersBuilder, null);
                    TextJoiner joiner = TextJoiner.withSeparator(com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.ajjdngkovrknrtwspvabgqhlxhdumcid);
                    // The body is every line after the blank line, joined with the separator. For
                    // lines [status, "CSeq: 4", "", "a", "b"], the blank line is at index 2, the
                    // headers are ["CSeq: 4"] and the body is "a", separator, "b".
                    blankLineIndex++;
                    String messageBody = joiner.join((List) subtypeSpecificInformation.subList(blankLineIndex, subtypeSpecificInformation.size()));
                    final ResponseMessage response = new ResponseMessage(statusCode, headers, messageBody);
                    final int responseStatusCode = response.status;
                    final com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2 headers1 = response.headers;
                    String cSeqText = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("CSeq");
                    cSeqText.getClass();
                    final int cSeq = Integer.parseInt(cSeqText);

                    // Replies are matched to pending requests by CSeq. A reply with no pending
                    // entry is dropped without any error. Because the entry is removed, a second
                    // reply with the same CSeq is dropped too.
                    final RequestMessage responseInfo = (RequestMessage) requestIndexToResponseInfo.get(cSeq);
                    if (responseInfo != null) {
                        requestIndexToResponseInfo.remove(cSeq);
                        final int responseMethod = responseInfo.method;
                        // Only SourceException and IllegalArgumentException raised inside this
                        // block become a session error. Other exceptions leave run(), such as the
                        // IllegalStateException for an unknown method or a NullPointerException
                        // from a missing header.
                        try {
                            // Status 200 goes to per-method handling, 401 to authentication, 461
                            // to a transport error, and 301 or 302 to a redirect. Every other
                            // status ends the session with an error naming the method and the
                            // status.
                            if (responseStatusCode != 200) {
                                if (responseStatusCode != 401) {
                                    if (responseStatusCode != 461) {
                                        if (responseStatusCode != 301 && responseStatusCode != 302) {
                                            String message = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.ajjdngkovrknrtwspvabgqhlxhdumcid(responseMethod) + " " + responseStatusCode;
                                            Session1.zlwpkswzhwpupfndneropaynxgildgrd(new RtspMediaSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(message));
                                            return;
                                        }
                                        if (Session1.tfefxqdbhrclcwczimuwoukcpbaxajwa != -1) {
                                            Session1.tfefxqdbhrclcwczimuwoukcpbaxajwa = 0;
                                        }
                                        String locationHeader = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("Location");
                                        // A redirect without a Location header is reported as an
                                        // error, and no new request is sent.
                                        if (locationHeader == null) {
                                            ((com.google.android.exoplayer2.source.rtsp.vdvwtymvdmxrncjekgbhsljxssucmupk_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) Session1.ojsfiukvzsvvpacggcepahgbzihqhwas)
                                                    .optjqnetsgivzxutmqpouawpqtuurbbk("Redirection without new location.", null);
                                            return;
                                        }
                                        // The redirect is followed with a request built for method
                                        // code 2. It uses the stored session id, no extra headers
                                        // and the URI derived from Location.
                                        final Uri newUri = Uri.parse(locationHeader);
                                        Session1.wmwmhpsoitnxosroisqlzpbhagbquabu = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.emgkhbshigxhpbslivlfkznurdhiqcow(newUri);
                                        Session1.xbdtipjbafbgshsxnedflqinjzqimebm = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.izjxnxcdfycewtznagbrnegndghjpvro(newUri);
                                        Uri redirectUri = Session1.wmwmhpsoitnxosroisqlzpbhagbquabu;
                                        final String sessionId = Session1.xxubotmiluootztksuchmmjomtmebpan;
                                        Listener1.getClass();
                                        Listener1.optjqnetsgivzxutmqpouawpqtuurbbk(Listener1.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(2, sessionId, ArrayFixedMap.EMPTY, redirectUri));
                                        return;
                                    }
                                    // A 461 gets the other exception type only when it answers
                                    // method 10 and that request's own Transport header lacks
                                    // "TCP". The request header must be present; if it is missing,
                                    // getClass throws NullPointerException, which the catch below
                                    // does not handle.
                                    final String statusString = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.ajjdngkovrknrtwspvabgqhlxhdumcid(responseMethod) + " " + responseStatusCode;
                                    final String transportString = responseInfo.headers.msjuzgtnxqwanvhjknvsanleiztmdmpb("Transport");
                                    transportString.getClass();
                                    Session1.zlwpkswzhwpupfndneropaynxgildgrd(responseMethod == 10 && !transportString.contains("TCP")
                                            ? new RtspMediaSource.msjuzgtnxqwanvhjknvsanleiztmdmpb_2(statusString)
                                            : new RtspMediaSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(statusString));
                                    return;
                                }
                                // Authentication is tried once. That happens only while
                                // xbdtipjbafbgshsxnedflqinjzqimebm is set and
                                // dhmajkzzugldznybikgpugchdzxsmanw is still false. The flag is set
                                // after the retry, so a second 401 falls through to the plain
                                // error below.
                                if (Session1.xbdtipjbafbgshsxnedflqinjzqimebm != null && !Session1.dhmajkzzugldznybikgpugchdzxsmanw) {
                                    final FixedList authenticateHeaders = headers1.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.get(com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo("WWW-Authenticate"));
                                    // A 401 without any WWW-Authenticate header throws
                                    // SourceException, which the catch below turns into a session
                                    // error.
                                    if (authenticateHeaders.isEmpty()) {
                                        throw SourceException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Parses the headers in order and stops at the first one whose scheme is 2.
                                    for (int i = 0; i < authenticateHeaders.size()
                                            && (Session1.ownwswrqbcovigvszjmexenedcvdjnsd = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.vdvwtymvdmxrncjekgbhsljxssucmupk((String) authenticateHeaders.get(i))).tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo
                                            != 2; i++) {}
                                    // The loop above stores each parsed header in
                                    // ownwswrqbcovigvszjmexenedcvdjnsd. When no header has scheme
                                    // 2, the result for the last header is what remains.
                                    Listener1.msjuzgtnxqwanvhjknvsanleiztmdmpb();
                                    Session1.dhmajkzzugldznybikgpugchdzxsmanw = true;
                                    return;
                                }
                                String message = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.ajjdngkovrknrtwspvabgqhlxhdumcid(responseMethod) + " " + responseStatusCode;
                                Session1.zlwpkswzhwpupfndneropaynxgildgrd(new RtspMediaSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(message));
                                return;
                            }
                            // On 200 the handler is chosen by the method of the matched request,
                            // not by anything in the reply. Methods 1, 3, 7, 8, 9, 11 and 12 need
                            // no further action.
                            switch (responseMethod) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    return;
                                case 2: {
                                    SessionDescriptionData description = SessionDescriptionReader.read(response.body);
                                    rtspSession.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(new DescribeReply(headers1, responseStatusCode, description));
                                    return;
                                }
                                case 4: {
                                    ArrayFixedList publicMethods = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("Public"));
                                    rtspSession.msjuzgtnxqwanvhjknvsanleiztmdmpb(new OptionsReply(responseStatusCode, publicMethods));
                                    return;
                                }
                                case 5:
                                    rtspSession.optjqnetsgivzxutmqpouawpqtuurbbk();
                                    return;
                                case 6: {
                                    String rangeHeader = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("Range");
                                    // Without a Range header the default timing is used.
                                    SessionTiming timing = rangeHeader == null
                                            ? SessionTiming.DEFAULT
                                            : SessionTiming.parse(rangeHeader);
                                    ArrayFixedList trackTimings;
                                    // A missing or unparsable RTP-Info header gives an empty track
                                    // timing list instead of failing the reply.
                                    try {
                                        String rtpInfo = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("RTP-Info");
                                        if (rtpInfo == null) {
                                            FixedList.ListIter emptyIterator = FixedList.EMPTY_ITERATOR;
                                            trackTimings = ArrayFixedList.EMPTY;
                                        } else {
                                            trackTimings = TrackTimingParser.parse(Session1.wmwmhpsoitnxosroisqlzpbhagbquabu, rtpInfo);
                                        }
                                    } catch (SourceException parseError) {
                                        FixedList.ListIter emptyIterator = FixedList.EMPTY_ITERATOR;
                                        trackTimings = ArrayFixedList.EMPTY;
                                    }
                                    rtspSession.izjxnxcdfycewtznagbrnegndghjpvro(new PlayReply(responseStatusCode, timing, trackTimings));
                                    return;
                                }
                                case 10: {
                                    String sessionHeader = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("Session");
                                    String transport = headers1.msjuzgtnxqwanvhjknvsanleiztmdmpb("Transport");
                                    // Both Session and Transport are required. If either is
                                    // missing, a SourceException is thrown and reported through
                                    // the catch below.
                                    if (sessionHeader == null || transport == null) {
                                        throw SourceException.create("Missing mandatory session or transport header", null);
                                    }
                                    com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 sessionInfo = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.optjqnetsgivzxutmqpouawpqtuurbbk(sessionHeader);
                                    rtspSession.vdvwtymvdmxrncjekgbhsljxssucmupk(new com.google.android.exoplayer2.source.rtsp.zhmhbsshxfvoudmdslvxchpxkbruafkc_2(responseStatusCode, sessionInfo, transport));
                                    return;
                                }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (SourceException | IllegalArgumentException e) {
                            Session1.zlwpkswzhwpupfndneropaynxgildgrd(new RtspMediaSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(e));

                        }
                    }
                } else {

                    final Matcher requestMatcher = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.matcher((CharSequence) subtypeSpecificInformation.get(0));
                    // A first line that matches neither pattern throws IllegalArgumentException
                    // here, outside any try.
                    Preconditions.checkArgument(requestMatcher.matches());
                    String methodText = requestMatcher.group(1);
                    methodText.getClass();
                    final int method = com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(methodText);
                    String uriText = requestMatcher.group(2);
                    uriText.getClass();
                    final Uri uri = Uri.parse(uriText);
                    final int blankLineIndex = subtypeSpecificInformation.indexOf("");
                    Preconditions.checkArgument(blankLineIndex > 0);
                    List headerLines = subtypeSpecificInformation.subList(1, blankLineIndex);
                    com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2();
                    headersBuilder.msjuzgtnxqwanvhjknvsanleiztmdmpb(headerLines);
                    final com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2 headers = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2(headersBuilder, null);
                    // This is the same split as for replies; blankLineIndex + 1 skips the empty
                    // line itself.
                    final String messageBody = TextJoiner.withSeparator(com.google.android.exoplayer2.source.rtsp.emgkhbshigxhpbslivlfkznurdhiqcow_2.ajjdngkovrknrtwspvabgqhlxhdumcid)
                            .join((List) subtypeSpecificInformation.subList(blankLineIndex + 1, subtypeSpecificInformation.size()));
                    // The request is parsed only to read its CSeq, which the reply must echo. A
                    // request without CSeq makes getClass throw NullPointerException.
                    String cSeqText = new RequestMessage(uri, method, headers, messageBody).headers
                            .msjuzgtnxqwanvhjknvsanleiztmdmpb("CSeq");
                    cSeqText.getClass();
                    int cSeq = Integer.parseInt(cSeqText);
                    com.google.android.exoplayer2.source.rtsp.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 client = Listener1.this$0;
                    final String userAgent = client.aicbdbloeiwxhlanxzgdjkslnjtqxwvn;
                    final String sessionId = client.xxubotmiluootztksuchmmjomtmebpan;
                    // The reply carries the user agent, the session id and the request's CSeq, and
                    // its status is always 405.
                    com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 replyBuilder = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2(userAgent,
                            sessionId, cSeq);
                    final com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2 headers1 = new com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2(replyBuilder, null);
                    final ResponseMessage innerResponse = new ResponseMessage(405, headers1);
                    com.google.android.exoplayer2.source.rtsp.izjxnxcdfycewtznagbrnegndghjpvro_2 responseHeaders = innerResponse.headers;
                    int responseStatus = innerResponse.status;
                    // A reply cannot be serialized without a CSeq header.
                    Preconditions.checkArgument(responseHeaders.msjuzgtnxqwanvhjknvsanleiztmdmpb("CSeq") != null);
                    FixedList.Builder lineBuilder = new FixedList.Builder();
                    ArrayFixedList message;
                    serialize: {
                        String reasonPhrase;
                        // Maps each status code to its reason phrase; on this path only 405
                        // arrives here.
                        if (responseStatus != 200) {
                            if (responseStatus != 461) {
                                if (responseStatus != 500) {
                                    if (responseStatus != 505) {
                                        if (responseStatus != 301) {
                                            if (responseStatus != 302) {
                                                if (responseStatus != 400) {
                                                    if (responseStatus != 401) {
                                                        if (responseStatus != 404) {
                                                            if (responseStatus != 405) {
                                                                switch (responseStatus) {
                                                                    case 454:
                                                                        reasonPhrase = "Session Not Found";
                                                                        break;
                                                                    case 455:
                                                                        reasonPhrase = "Method Not Valid In This State";
                                                                        break;
                                                                    case 456:
                                                                        reasonPhrase = "Header Field Not Valid";
                                                                        break;
                                                                    case 457:
                                                                        reasonPhrase = "Invalid Range";
                                                                        break;
                                                                    default:
                                                                        Failures.raise();
                                                                        message = null;
                                                                        break serialize;
                                                                }
                                                            } else {
                                                                reasonPhrase = "Method Not Allowed";
                                                            }
                                                        } else {
                                                            reasonPhrase = "Not Found";
                                                        }
                                                    } else {
                                                        reasonPhrase = "Unauthorized";
                                                    }
                                                } else {
                                                    reasonPhrase = "Bad Request";
                                                }
                                            } else {
                                                reasonPhrase = "Move Temporarily";
                                            }
                                        } else {
                                            reasonPhrase = "Move Permanently";
                                        }
                                    } else {
                                        reasonPhrase = "RTSP Version Not Supported";
                                    }
                                } else {
                                    reasonPhrase = "Internal Server Error";
                                }
                            } else {
                                reasonPhrase = "Unsupported Transport";
                            }
                        } else {
                            reasonPhrase = "OK";
                        }
                        int level = Platform.level;
                        Locale locale = Locale.US;
                        // The serialized form is the start line, then one "name: value" line per
                        // header value in key order, then an empty line, then the body. For status
                        // 405 the start line is "RTSP/1.0 405 Method Not Allowed".
                        lineBuilder.add("RTSP/1.0 " + responseStatus + " " + reasonPhrase);
                        FixedListMultimap headerMultimap = responseHeaders.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                        Iterator iterator = headerMultimap.map.keySet().iterate();
                        while (iterator.hasNext()) {
                            String headerName = (String) iterator.next();
                            FixedList headerValues = headerMultimap.get(headerName);
                            for (int i = 0; i < headerValues.size(); i++) {
                                Object[] formatArgs = {headerName, headerValues.get(i)};
                                // Locale.US keeps the header lines independent of the device
                                // locale.
                                lineBuilder.add(String.format(Locale.US, "%s: %s", formatArgs));
                            }
                        }
                        lineBuilder.add("");
                        lineBuilder.add(innerResponse.body);
                        message = lineBuilder.build();
                    }
                    // Both calls receive the same line list.
                    client.jcxchhkdvsxlxuuuoucnyspomopusdzg(message);
                    client.eqwapnzjgaoobgncehlykfeutsxmmyai.zlwpkswzhwpupfndneropaynxgildgrd(message);
                    // The counter never moves backwards; it becomes the larger of its value and
                    // the incoming CSeq plus one. With the counter at 5, CSeq 7 sets it to 8,
                    // while CSeq 2 leaves it at 5.
                    int lastCSeq = Listener1.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                    cSeq++;
                    Listener1.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = Math.max(lastCSeq, cSeq);
                }
            

    break; }
    case 3: { 
                UnityAdsImplementation.msjuzgtnxqwanvhjknvsanleiztmdmpb((IUnityAdsLoadListener) target,(String) argument);
            

    break; }
    case 4: { 
                SortModel.applyName((SortModel) target,(String) argument);
            

    break; }
    case 5: { 
                UriLoader.LoadTask holder = (UriLoader.LoadTask) target;
                Uri uri = (Uri) argument;
                // loading is cleared before load(uri) is called.
                holder.loading = false;
                holder.load(uri);
            

    break; }
    case 6: { 
                Runnable runnable = (Runnable) target;
                SerialExecutor callback = (SerialExecutor) argument;
                // scheduleNext runs in finally so a failing task does not stall the queue; the
                // task's exception still leaves run().
                try {
                    runnable.run();
                } finally {
                    callback.scheduleNext();
                }
            

    break; }
    case 7: { 
                com.google.android.exoplayer2.drm.msjuzgtnxqwanvhjknvsanleiztmdmpb_2.vdvwtymvdmxrncjekgbhsljxssucmupk_2 listener = (com.google.android.exoplayer2.drm.msjuzgtnxqwanvhjknvsanleiztmdmpb_2.vdvwtymvdmxrncjekgbhsljxssucmupk_2) target;
                DrmEventDispatcher callback = (DrmEventDispatcher) argument;
                final com.google.android.exoplayer2.drm.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 Manager = listener.this$0;
                // A new result is obtained only while ggyiezwxuoyjxbuioliomulpfvfdehzv is non-zero
                // and the listener's flag is false. The playback looper must then be set, or
                // getClass throws NullPointerException.
                if (Manager.ggyiezwxuoyjxbuioliomulpfvfdehzv != 0 && !listener.aicbdbloeiwxhlanxzgdjkslnjtqxwvn) {
                    final Looper playbackLooper = Manager.plwsxwnxdfejujgalorppqloktxlxjma;
                    playbackLooper.getClass();
                    listener.rvqjaxfpitvduaxymkapyjvxasucogxe = Manager.zhmhbsshxfvoudmdslvxchpxkbruafkc(playbackLooper, listener.ojsfiukvzsvvpacggcepahgbzihqhwas, callback, false);
                    Manager.cuqwqrluscenifupcujdovizecfbubar.add(listener);
                }
            

    break; }
    case 8: { 
                ValueProvider provider = (ValueProvider) target;
                ((ValueConsumer) argument).onValue(provider.current());
            

    break; }
    case 9: { 
                DeferredProvider holder = (DeferredProvider) target;
                Provider consumer = (Provider) argument;
                // The provider can be installed only once; a second call reports an illegal state.
                if (holder.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    DeferredHandler oldProviderValue;
                    // The pending handler is taken and the new provider installed under the lock,
                    // but the handler is called only after the lock is released.
                    synchronized (holder) {
                        oldProviderValue = holder.pendingHandler;
                        holder.pendingHandler = null;
                        holder.delegate = consumer;
                    }
                    oldProviderValue.handle(consumer);
                } else {
                    Errors.illegalState("provide() can be called only once.");
                }
            

    break; }
    case 10: { 
                    LazyProviderSet holder = (LazyProviderSet) target;
                    Provider consumer = (Provider) argument;
                            synchronized (holder) {
                                // Providers are queued until values exists, and afterwards each is
                                // resolved at once. Both paths hold the holder's lock.
                                if (holder.values == null) {
                                    holder.providers.add(consumer);
                                } else {
                                    holder.values.add(consumer.get());
                                }
                            }
                

    break; }
    case 11: { 
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) argument;
                ((EventHandler) entry.getKey()).handle(event);
            

    break; }
    case 12: { 
                MaterialButton materialbutton = (MaterialButton) target;
                Runnable evaluator = (Runnable) argument;
                int[] stateSet = MaterialButton.gfbokczkbrewcmaqtjntrzljvtdzpwra;
                // The evaluator runs before the saved layout params are restored.
                evaluator.run();
                LinearLayout.LayoutParams originalLayoutParams = materialbutton.wrdtlxcqjgblyrmlowfrsbupkylyjetg;
                // Saved params are restored once and then cleared; requestLayout runs either way.
                if (originalLayoutParams != null) {
                    materialbutton.setLayoutParams(originalLayoutParams);
                    materialbutton.wrdtlxcqjgblyrmlowfrsbupkylyjetg = null;
                    materialbutton.zdfpcivbmlrsxysxpstjyvkygkqbghuz = -2.1474836E9f;
                }
                materialbutton.requestLayout();
            

    break; }
    case 13: { 
                final AudioEventRelay relay = (AudioEventRelay) target;
                final String errorMessage = (String) argument;
                AudioEventListener listener = relay.listener;
                int level = Platform.level;
                EventCollector collector = (EventCollector) ((PlayerImpl.ComponentListener) listener).this$0.analyticsCollector;
                EventStamp eventStamp = collector.currentEventTime();
                // Sends event 1012 carrying the error message.
                collector.sendEvent(eventStamp, 1012, new EventPayload(eventStamp, errorMessage, 2));
            

    break; }
    case 14: { 
                AudioTrack audioTrack = (AudioTrack) target;
                ReleaseSignal handler = (ReleaseSignal) argument;
                // flush and release sit in the try so that the signal opens and the count drops
                // even if either call throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    handler.open();
                    synchronized (AudioTrackReleaser.releaseLock) {
                        // The count changes only under releaseLock. The release that takes it to
                        // zero shuts the executor down and clears the field.
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            

    break; }
    case 15: { 
                    ElementContainer trashElementContainerView = (TrashElementContainerView) target;
                    Element element = (Element) argument;
                    int stickerFlags = StickerDefaults.flags;
                    // The element is removed before the trash view is refreshed.
                    trashElementContainerView.removeElement(element);
                    trashElementContainerView.refreshTrash();
            

    break; }
    case 16: { 
                ListenerHolder holder = (ListenerHolder) target;
                VideoFormatInfo videoInfo = (VideoFormatInfo) argument;
                ResultCallback listener = holder.listener;
                int level = Defaults.level;
                PlayerCore player = ((PlayerCore.ComponentListener) listener).this$0;
                // The player field is updated before event 25 is sent.
                player.videoInfo = videoInfo;
                player.listeners.sendEvent(25, new VideoInfoEvent(videoInfo));
            

    break; }
    case 17: { 
                postRefreshMessage();
            

    break; }
    case 18: { 
                ThumbDownHandler.processVideo((ThumbDownHandler) target, (VirtualVideo) argument);
            

    break; }
    case 19: { 
                CrashController controller = (CrashController) target;
                String sessionId = (String) argument;
                SessionFilter sessionFilter = CrashController.sessionFilter;
                controller.updateSession(sessionId, Boolean.FALSE);
            

    break; }
    case 20: { 
            ErrorLogger logger = (ErrorLogger) target;
            Throwable error = (Throwable) argument;
            Map map = Collections.EMPTY_MAP;
            CrashController controller = logger.controller;
            Thread thread = Thread.currentThread();
            controller.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            CrashHandler crashHandler = controller.crashHandler;
            // Skipped while a crash is already being handled.
            if (crashHandler == null || !crashHandler.handlingCrash.get()) {
                // Integer division truncates, so 12,345 ms gives 12 s.
                long timestampSeconds = currentTimeMillis / 1000L;
                String sessionId = controller.currentSessionId();
                // Without a current session the error is not written.
                if (sessionId == null) {
                    CrashLog.instance.getClass();
                } else {
                    EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, map);
                    SessionWriter sessionWriter = controller.sessionWriter;
                    sessionWriter.getClass();
                    CrashLog.instance.getClass();
                    // Written with the event type "error" and the empty map as metadata.
                    sessionWriter.writeEvent(error, thread, "error", metadata, false);
                }
            }
    

    break; }
    case 21: { 
        PlayerImpl playerImpl = (PlayerImpl) target;
        PlaybackLoop.StateUpdate msg = (PlaybackLoop.StateUpdate) argument;
        int globalFlags = PlayerImpl.globalFlags;
        // Each update pays back its acknowledged operations. The state is applied only when the
        // count reaches zero; updates arriving earlier just accumulate their discontinuity and
        // reason.
        int pendingAcks = playerImpl.pendingAcks -= msg.operationAcks;
        // These pending values survive across updates until a state is applied.
        if (msg.hasDiscontinuity) {
            playerImpl.pendingDiscontinuityReason = msg.discontinuityReason;
            playerImpl.pendingDiscontinuity = true;
        }
        if (msg.hasReasonChange) {
            playerImpl.pendingReason = msg.reason;
        }
        if (pendingAcks == 0) {
            final MediaTimeline newTimeline = msg.state.timeline;
            // Going from a non-empty timeline to an empty one drops the masked index and position.
            if (!playerImpl.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                playerImpl.maskedIndex = -1;
                playerImpl.maskedPositionMs = 0L;
            }
            if (!newTimeline.isEmpty()) {
                // A non-empty timeline must be a CompositeTimeline whose children match the source
                // holders one to one. Each child goes to the holder at the same index, and a size
                // mismatch throws IllegalStateException.
                List timelines = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                Preconditions.checkState(timelines.size() == playerImpl.sourceHolders.size());
                for (int i = 0; i < timelines.size(); i++) {
                    ((PlayerImpl.MediaSourceHolder) playerImpl.sourceHolders.get(i)).timeline = (MediaTimeline) timelines.get(i);
                }
            }

            boolean pendingDiscontinuity = playerImpl.pendingDiscontinuity;
            // Unset position.
            long effectivePositionUs = -9223372036854775807L;
            if (pendingDiscontinuity) {
                // A pending discontinuity is dropped when neither the period nor the start
                // position changed.
                if (msg.state.periodId.equals(playerImpl.playbackState.periodId)
                        && msg.state.startPositionUs == playerImpl.playbackState.positionUs) {
                    positionDiscontinuity = false;
                }
                if (positionDiscontinuity) {
                    // For a top-level period the position is shifted by the period's offset. A
                    // start of 2,000,000 us with an offset of 500,000 us gives 2,500,000 us.
                    // Nested periods and empty timelines use the start position as it is.
                    if (!newTimeline.isEmpty() && !msg.state.periodId.isNested()) {
                        PlaybackState state = msg.state;
                        PeriodId periodId = state.periodId;
                        long startPositionUs = state.startPositionUs;
                        Object periodUid = periodId.periodUid;
                        MediaTimeline.Period period = playerImpl.period;
                        newTimeline.fillPeriod(periodUid, period);
                        effectivePositionUs = startPositionUs + period.offsetUs;
                    } else {
                        effectivePositionUs = msg.state.startPositionUs;
                    }
                }
            } else {
                positionDiscontinuity = false;
            }

            // Only the discontinuity flag is cleared here; pendingReason and
            // pendingDiscontinuityReason keep their values.
            playerImpl.pendingDiscontinuity = false;
            playerImpl.updatePlaybackState(msg.state, 1, playerImpl.pendingReason, positionDiscontinuity, playerImpl.pendingDiscontinuityReason, effectivePositionUs, -1, false);
        }
    

    break; }
    case 22: { 
        AppStartTrace appStartTrace = (AppStartTrace) target;
        GeneratedMessageLite.Builder b = (TraceRecord.Builder) argument;
        Timer timer = AppStartTrace.omjwjdlpdvgqnuivumzslzieotkiawkj;
        appStartTrace.rvqjaxfpitvduaxymkapyjvxasucogxe.optjqnetsgivzxutmqpouawpqtuurbbk((TraceRecord) b.build(), ProcessState.FOREGROUND_BACKGROUND);
    

    break; }
    case 23: { 
                final MediaQueryLoader.ResultDelivery holder = (MediaQueryLoader.ResultDelivery) target;
                final ArrayList obtainedList = (ArrayList) argument;
                holder.consumer.accept(obtainedList);
            

    break; }
    case 24: { 
                ((EditorController) target).addSticker((StickerItem) argument);
            

    break; }
    case 25: { 
                ((EditorController) target).addSticker((StickerItem) argument);
            

    break; }
    case 26: { 
                EditorController handler = (EditorController) target;
                OneArgFunction oneArgFunction = (OneArgFunction) argument;
                ((EditorCanvas) handler.canvas).redraw();
                handler.selection.reset();
                oneArgFunction.invoke(Boolean.TRUE);
            

    break; }
    case 27: { 
                androidx.appcompat.app.optjqnetsgivzxutmqpouawpqtuurbbk.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 holder = (androidx.appcompat.app.optjqnetsgivzxutmqpouawpqtuurbbk.msjuzgtnxqwanvhjknvsanleiztmdmpb_2) target;
                Runnable runnable = (Runnable) argument;
                // The holder's method runs even when the runnable throws.
                try {
                    runnable.run();
                } finally {
                    holder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo();
                }
            

    break; }
    case 28: { 
                QuoteCreateActivity quoteCreateActivity = (QuoteCreateActivity) target;
                NoArgFunction noArgFunction = (NoArgFunction) argument;
                int AppUtilsScreenWidth = QuoteCreateActivity.screenWidth;
                // Focus and cursor are cleared before the callback runs.
                quoteCreateActivity.getBinding().quoteInput.clearFocus();
                quoteCreateActivity.getBinding().quoteInput.setCursorVisible(false);
                noArgFunction.invoke();
            

    break; }
    default: { 
                // Reached for type 29 and for any other type that no case names.
                FutureHolder futureHolder = (FutureHolder) target;
                Future futureHolderCurrentFuture = (ListenableFuture) argument;
                FutureHelper helper = BaseFuture.helper;
                try {
                    // A cancelled input clears inputFuture before cancelling, and the cancel does
                    // not interrupt.
                    if (futureHolderCurrentFuture.isCancelled()) {
                        futureHolder.inputFuture = null;
                        futureHolder.cancel(false);
                    } else {
                        try {
                            ListenableFutures.await(futureHolderCurrentFuture);
                        } catch (ExecutionException e) {
                            futureHolder.setException(e.getCause());
                        } catch (Throwable t) {
                            futureHolder.setException(t);
                        }
                    }
                } finally {
                    // set(null) runs on every path, including after cancel or setException.
                    futureHolder.set(null);
                }
            

    break; }
    }
}

public TaskRunnable(int taskType,Object target, Object argument) {
    this.taskType = taskType;
    this.target = target;
    this.argument = argument;
}
/**
 * Always builds type 20.
 */
public TaskRunnable(ErrorLogger target, Throwable argument) {
    taskType = 20;
    Map map = Collections.EMPTY_MAP;
    this.target = target;
    this.argument = argument;
}
/**
 * Always builds type 29, which run() handles in its default branch.
 */
public TaskRunnable(FutureHolder target, ListenableFuture argument,int t) {
    taskType = 29;
    this.target = target;
    this.argument = argument;
}
}
