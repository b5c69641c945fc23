/*
 * Turns positional argument lists into bridge objects for views, media players and WebViews. Each
 * method reads typed entries out of an ArrayList by index through ArgumentReader.getArg, and
 * checks the list size before reading optional trailing entries. createJsProxy wraps a target in a
 * dynamic proxy that also implements JsProxyMarker; isJsProxy and getProxyTarget later recognise
 * and unwrap such proxies. The attach methods install wrapper listeners, the matching get methods
 * read current listeners back, and the instance factories build invokers from a dispatcher plus an
 * argument list. Per-WebView state is shared through the WebViewBridgeState.states weak map.
 */
package ads.bridge;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Extends ArgumentReader to inherit getArg and getListArg. The instance factories also pass this
 * object into every invoker they build.
 */
public final class WebBridgeInvokers extends ArgumentReader {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Expects the interface Class at index 0 and the target at index 1, plus an optional Boolean
     * at 2 (default false) and an optional name at 3 (default is the interface's simple name). For
     * example, [Runnable.class, r] gives the name "Runnable" and the flag false. The result
     * implements both the interface and JsProxyMarker, unless both proxy attempts fail.
     */
    public final Object createJsProxy(AdCallbackKey callbackKey, ArrayList args) {
        Class clazz = (Class) ArgumentReader.getArg(args, 0, Class.class);
        Object target = ArgumentReader.getArg(args, 1, Object.class);
        String name;
        // Optional entries are read only when the list is long enough, so a two-entry list never
        // reads past its end.
        boolean flag = args.size() > 2 ? ((Boolean) ArgumentReader.getArg(args,
                2, Boolean.class)).booleanValue() : false;
        if (args.size() > 3) {
            name = (String) ArgumentReader.getArg(args, 3, String.class);
        } else {
            name = clazz.getSimpleName();
        }

        ProxyHandler proxyHandler = new ProxyHandler(
                this, name, flag, callbackKey);
        String tag = LogTags.TAG;

        // Adding JsProxyMarker lets isJsProxy tell these proxies apart from unrelated Proxy
        // instances, and lets getProxyTarget recover the wrapped target.
        Class[] interfaces = new Class[]{clazz, JsProxyMarker.class};
        Throwable firstError;

        // The first attempt uses the calling thread's context class loader. Proxy.newProxyInstance
        // throws if either interface is not visible from that loader, and the catch below keeps
        // that error for logging.
        try {
            Thread thread = Thread.currentThread();
            ClassLoader classLoader = thread.getContextClassLoader();
            ProxyInvocationHandler invocationHandler = new ProxyInvocationHandler(
                    target, proxyHandler);
            return Proxy.newProxyInstance(classLoader, interfaces, invocationHandler);
        } catch (Throwable th) {
            firstError = th;
        }

        // Retry with the interface's own class loader; the unwrapped target is returned if that fails too.
        ErrorLogger.log(LogTags.TAG, StringFog.decrypt(
                "", ""), firstError, true);
        try {
            ClassLoader classLoader2 = clazz.getClassLoader();
            ProxyInvocationHandler invocationHandler2 = new ProxyInvocationHandler(
                    target, proxyHandler);
            return Proxy.newProxyInstance(classLoader2, interfaces, invocationHandler2);
        } catch (Throwable th2) {
            ErrorLogger.log(LogTags.TAG, StringFog.decrypt(
                    "",
                    ""), th2, true);
            // On this path the caller gets the plain target, which is not a JsProxyMarker.
            // isJsProxy therefore returns false for it.
            return target;
        }
    }

    /**
     * Builds a new list with the entries of args first, in order, followed by extra. For example,
     * args {a, b} and extra [c] give [a, b, c]. A null extra leaves just the args.
     */
    public static ArrayList buildArgs(WebBridgeInvokers invokers,
            List extra, Object[] args) {
        ArrayList result = new ArrayList(Arrays.asList(args));
        if (extra != null) {
            result.addAll(extra);
        }
        return result;
    }

    /**
     * The dispatcher is read from index 0, and the list at index 1 is copied into a fresh list
     * when present. When the dispatcher is null the method returns null instead of an invoker, so
     * callers must check the result.
     */
    public static AsyncInvoker newAsyncInvoker(AdCallbackKey slotId, AdEventContext adNetworkView, ArrayList args) {
        ArrayList arrayList = new ArrayList();
        AdEventDispatcher adEventDispatcher = (AdEventDispatcher) ArgumentReader.getArg(args, 0, AdEventDispatcher.class);
        if (args.size() > 1) {
            arrayList.addAll((Collection) ArgumentReader.getArg(args, 1, List.class));
        }
        if (adEventDispatcher != null) {
            return new AsyncInvoker(arrayList, adEventDispatcher, adNetworkView, slotId);
        }
        return null;
    }

    /**
     * With true at index 2, the holder is wrapped directly. Otherwise it is first wrapped in a
     * ClickTimeoutWrapper. Either way, the view's current listener is kept inside the new
     * ClickListenerWrapper. If the current listener is already a ClickListenerWrapper, the view is
     * left unchanged, so repeated calls do not stack wrappers.
     */
    public static void attachClickListener(ArrayList arrayList) {
        View view = (View) ArgumentReader.getArg(arrayList, 0, View.class);
        final ClickListenerHolder boxRegistry = (ClickListenerHolder) ArgumentReader.getArg(arrayList, 1, ClickListenerHolder.class);
        if (hasBooleanArg(2, arrayList)) {
            View.OnClickListener existingListener = ListenerAttacher.getClickListener(view);
            if (!(existingListener instanceof ClickListenerWrapper)) {
                view.setOnClickListener(new ClickListenerWrapper(existingListener, boxRegistry));
                return;
            }
            return;
        }
        final ClickTimeoutWrapper debouncedClickHandler = new ClickTimeoutWrapper(boxRegistry);
        View.OnClickListener existingListener2 = ListenerAttacher.getClickListener(view);
        if (!(existingListener2 instanceof ClickListenerWrapper)) {
            view.setOnClickListener(new ClickListenerWrapper(existingListener2, debouncedClickHandler));
        }
    }

    public static View.OnClickListener getClickListener(ArrayList arrayList) {
        return ListenerAttacher.getClickListener((View) ArgumentReader.getArg(arrayList, 0, View.class));
    }

    /**
     * Follows the same pattern as attachClickListener, using SafeTouchListener as the marker
     * wrapper. The flag at index 2 chooses between passing the handler directly and wrapping it in
     * a DispatchHost first. An existing SafeTouchListener blocks re-wrapping.
     */
    public static void attachTouchListener(ArrayList arrayList) {
        View view = (View) ArgumentReader.getArg(arrayList, 0, View.class);
        final TouchHandler boxRegistry = (TouchHandler) ArgumentReader.getArg(arrayList, 1, TouchHandler.class);
        if (hasBooleanArg(2, arrayList)) {
            View.OnTouchListener existingListener = ListenerAttacher.getTouchListener(view);
            if (!(existingListener instanceof SafeTouchListener)) {
                view.setOnTouchListener(new SafeTouchListener(existingListener, boxRegistry));
                return;
            }
            return;
        }
        final DispatchHost keyResolver = new DispatchHost(boxRegistry);
        View.OnTouchListener existingListener2 = ListenerAttacher.getTouchListener(view);
        if (!(existingListener2 instanceof SafeTouchListener)) {
            view.setOnTouchListener(new SafeTouchListener(existingListener2, keyResolver));
        }
    }

    /**
     * Returns whatever listener ListenerAttacher finds on the view at index 0. This may be a
     * SafeTouchListener installed by attachTouchListener.
     */
    public static View.OnTouchListener getTouchListener(ArrayList arrayList) {
        return ListenerAttacher.getTouchListener((View) ArgumentReader.getArg(arrayList, 0, View.class));
    }

    /**
     * The player listeners have no already-wrapped check. A true flag at index 2 hands the holder
     * straight to ListenerAttacher; otherwise it is wrapped in a PlayerListenerWrapper first.
     */
    public static void attachPlayerListener(ArrayList arrayList) {
        MediaPlayer mediaPlayer = (MediaPlayer) ArgumentReader.getArg(arrayList, 0, MediaPlayer.class);
        final PlayerListener boxRegistry = (PlayerListener) ArgumentReader.getArg(arrayList, 1, PlayerListener.class);
        if (hasBooleanArg(2, arrayList)) {
            ListenerAttacher.attachPlayerListener(mediaPlayer, boxRegistry);
        } else {
            ListenerAttacher.attachPlayerListener(mediaPlayer, new PlayerListenerWrapper(boxRegistry));
        }
    }

    /**
     * Resets the WebViewBridgeState at index 0, which is usually one obtained from
     * getOrCreateWebState.
     */
    public static void resetWebState(ArrayList args) {
        ((WebViewBridgeState) ArgumentReader.getArg(args, 0, WebViewBridgeState.class)).reset();
    }

    /**
     * Same flag rule as attachPlayerListener, using PlayerErrorWrapper for the wrapped case.
     */
    public static void attachPlayerErrorListener(ArrayList arrayList) {
        MediaPlayer mediaPlayer = (MediaPlayer) ArgumentReader.getArg(arrayList, 0, MediaPlayer.class);
        final PlayerErrorHolder boxRegistry = (PlayerErrorHolder) ArgumentReader.getArg(arrayList, 1, PlayerErrorHolder.class);
        if (hasBooleanArg(2, arrayList)) {
            ListenerAttacher.attachPlayerErrorListener(mediaPlayer, boxRegistry);
        } else {
            ListenerAttacher.attachPlayerErrorListener(mediaPlayer, new PlayerErrorWrapper(boxRegistry));
        }
    }

    /**
     * Same flag rule, using PlayerTouchWrapper for the wrapped case.
     */
    public static void attachPlayerTouchListener(ArrayList arrayList) {
        MediaPlayer mediaPlayer = (MediaPlayer) ArgumentReader.getArg(arrayList, 0, MediaPlayer.class);
        final MediaPlayerListener boxRegistry = (MediaPlayerListener) ArgumentReader.getArg(arrayList, 1, MediaPlayerListener.class);
        if (hasBooleanArg(2, arrayList)) {
            ListenerAttacher.attachPlayerTouchListener(mediaPlayer, boxRegistry);
        } else {
            ListenerAttacher.attachPlayerTouchListener(mediaPlayer, new PlayerTouchWrapper(boxRegistry));
        }
    }

    /**
     * Same flag rule, using PlayerCompletionWrapper for the wrapped case.
     */
    public static void attachPlayerCompletionListener(ArrayList arrayList) {
        MediaPlayer mediaPlayer = (MediaPlayer) ArgumentReader.getArg(arrayList, 0, MediaPlayer.class);
        final PlayerCompletionHolder boxRegistry = (PlayerCompletionHolder) ArgumentReader.getArg(arrayList, 1, PlayerCompletionHolder.class);
        if (hasBooleanArg(2, arrayList)) {
            ListenerAttacher.attachPlayerCompletionListener(mediaPlayer, boxRegistry);
        } else {
            ListenerAttacher.attachPlayerCompletionListener(mediaPlayer, new PlayerCompletionWrapper(boxRegistry));
        }
    }

    /**
     * Returns false when the list has n or fewer entries, so a missing optional flag counts as
     * false. Otherwise it unboxes the Boolean at index n; for example, with size 3 and n = 2 it
     * reads index 2.
     */
    public static boolean hasBooleanArg(int n, ArrayList arrayList) {
        return arrayList.size() > n && (Boolean) ArgumentReader.getArg(arrayList, n, Boolean.class);
    }

    /**
     * All three checks must hold: the object is non-null, its class is a java.lang.reflect.Proxy
     * class, and it implements JsProxyMarker. Targets returned by the createJsProxy fallback fail
     * the proxy-class check.
     */
    public static boolean isJsProxy(ArrayList arrayList) {
        Object jsProxy = ArgumentReader.getArg(arrayList, 0, Object.class);
        String tag = LogTags.TAG;

        return jsProxy != null
                && Proxy.isProxyClass(jsProxy.getClass())
                && (jsProxy instanceof JsProxyMarker);
    }

    /**
     * Returns the target held by the marker at index 0, or null when that entry is absent or null.
     */
    public static Object getProxyTarget(ArrayList arrayList) {
        JsProxyMarker jsProxyMarker = (JsProxyMarker) ArgumentReader.getArg(arrayList, 0, JsProxyMarker.class);
        if (jsProxyMarker != null) {
            return jsProxyMarker.getTarget();
        }
        return null;
    }

    /**
     * Looks up the WebView at index 0 in the shared weak map. On a miss it creates a state, stores
     * it and returns it, so later calls for the same WebView get the same instance. Because the
     * map holds its keys weakly, an entry can disappear once the WebView is no longer strongly
     * referenced elsewhere.
     */
    public static WebViewBridgeState getOrCreateWebState(ArrayList arrayList) {
        WebView webView = (WebView) ArgumentReader.getArg(arrayList, 0, WebView.class);
        String decrypt = StringFog.decrypt("", "");
        WeakHashMap weakHashMap = WebViewBridgeState.states;
        WebViewBridgeState webViewBridgeState = (WebViewBridgeState) weakHashMap.get(webView);
        if (webViewBridgeState == null) {
            WebViewBridgeState newState = new WebViewBridgeState(webView, decrypt);
            weakHashMap.put(webView, newState);
            return newState;
        }
        return webViewBridgeState;
    }

    /**
     * Acts only while the holder still yields a WebView. If reading its chrome client throws, the
     * exception is logged without the rethrow flag and the method returns.
     */
    public static void clearWebView(ArrayList arrayList) {
        WebViewBridgeState webViewBridgeState = (WebViewBridgeState) ArgumentReader.getArg(arrayList, 0, WebViewBridgeState.class);
        WebViewHolder box = webViewBridgeState.holder;
        new ArgsBuilder(webViewBridgeState);
        WebView targetView = (WebView) box.view.get();
        if (targetView != null) {
            try {
                WebViewHelper.getChromeClient(targetView);
            } catch (Exception e) {
                ErrorLogger.log(WebViewHolder.TAG, StringFog.decrypt(
                        "",
                        ""), e, false);
                return;
            }
        }
    }

    /**
     * Delegates to WebViewHelper for the WebView at index 0.
     */
    public static WebChromeClient getChromeClient(ArrayList arrayList) {
        return WebViewHelper.getChromeClient((WebView) ArgumentReader.getArg(arrayList, 0, WebView.class));
    }

    /**
     * Pairs the message at index 0 with the AdSession instance in a MapRegistrationTask.
     * ThreadPoster.runOrPostIfMain then decides whether the task runs on this thread or is posted.
     */
    public static void postCallback(ArrayList arrayList) {
        JsMessage jsEvent = (JsMessage) ArgumentReader.getArg(arrayList, 0, JsMessage.class);
        AdSession adSession = AdSession.getInstance();
        ThreadPoster.runOrPostIfMain(new MapRegistrationTask(adSession, jsEvent));
    }

    /**
     * Same scheduling as postCallback, but the message is handed over in a PostRunnable.
     */
    public static void postJsMessage(ArrayList arrayList) {
        JsMessage slotId = (JsMessage) ArgumentReader.getArg(arrayList, 0, JsMessage.class);
        AdSession instance = AdSession.getInstance();
        ThreadPoster.runOrPostIfMain(new PostRunnable(instance, slotId));
    }

    /**
     * Delegates to WebViewHelper for the WebView at index 0.
     */
    public static WebViewClient getWebViewClient(ArrayList arrayList) {
        return WebViewHelper.getWebViewClient((WebView) ArgumentReader.getArg(arrayList, 0, WebView.class));
    }

    /**
     * Each factory below reads the dispatcher from index 0 and its argument list through
     * getListArg from index 1. Optional flags come after those, and each factory passes this to
     * the invoker it builds.
     */
    public final DispatchInvoker newDispatchInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                    ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new DispatchInvoker(this, target, adnInfo, slotId, args);
    }

    public final SyncInvoker newSyncInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                            ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new SyncInvoker(this, target, adnInfo, slotId, args);
    }

    public final LoggingInvoker newLoggingInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                  ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        // The flag at index 2 defaults to false when the list has only two entries.
        boolean flag = hasBooleanArg(2, keyProvider);
        return new LoggingInvoker(this, target, slotId, adnInfo, args, flag);
    }

    /**
     * This factory takes two dispatchers, at indexes 0 and 1, which moves the list to index 2 and
     * the swapOrder flag to index 3.
     */
    public final DualInvoker newDualInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                            ArrayList keyProvider) {
        AdEventDispatcher target1 = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        AdEventDispatcher target2 = (AdEventDispatcher) getArg(keyProvider, 1, AdEventDispatcher.class);
        List args = getListArg(2, keyProvider);
        boolean swapOrder = hasBooleanArg(3, keyProvider);
        return new DualInvoker(this, target1, target2, args, swapOrder, adnInfo, slotId);
    }

    public final CallbackInvoker newCallbackInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                    ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        // The flag at index 2 is false unless a true Boolean is present there.
        boolean flag = hasBooleanArg(2, keyProvider);
        return new CallbackInvoker(this, target, slotId, adnInfo, args, flag);
    }

    /**
     * Despite its name, this factory returns a TouchInterceptor built from the usual dispatcher
     * and list.
     */
    public final TouchInterceptor newRawInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new TouchInterceptor(this, target, adnInfo, slotId, args);
    }

    public final ErrorInvoker newErrorInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                              ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new ErrorInvoker(this, target, adnInfo, slotId, args);
    }

    /**
     * Returns a PlayerEventForwarder, built from the usual dispatcher and list.
     */
    public final PlayerEventForwarder newTaskInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                     ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new PlayerEventForwarder(this, target, adnInfo, slotId, args);
    }

    /**
     * Builds a PropertyInvoker from the dispatcher at index 0 and the list at index 1, with the
     * same layout as newErrorInvoker.
     */
    public final PropertyInvoker newPropertyInvoker(AdCallbackKey slotId, AdEventContext adnInfo,
                                                    ArrayList keyProvider) {
        AdEventDispatcher target = (AdEventDispatcher) getArg(keyProvider, 0, AdEventDispatcher.class);
        List args = getListArg(1, keyProvider);
        return new PropertyInvoker(this, target, adnInfo, slotId, args);
    }
}
