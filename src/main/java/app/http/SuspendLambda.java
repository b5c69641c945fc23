/*
 * Runnable that posts one form request through RequestSender.postForm and reports progress to a
 * MessageDispatcher. It sends message 2 before posting. If posting throws, it sends message 1
 * carrying the exception and a failure text, then message 3. Each message goes to the dispatcher's
 * Handler when it has one, and otherwise to MessageDispatcher.dispatchMessage.
 */
package app.http;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import app.net.HttpClient;

public class SuspendLambda implements Runnable {
  public final ArrayList pairs;
  
  public final HttpClient listener;
  
  public final RequestParams2 params;
  
  public final MessageDispatcher responder;
  
  public SuspendLambda(HttpClient listener, ArrayList<NameValuePair> pairs, RequestParams2 params, MessageDispatcher responder) {
    this.listener = listener;
    this.pairs = pairs;
    this.params = params;
    this.responder = responder;
  }
  
  @Override
  public final void run() {
    RequestParams2 params;
    // A null dispatcher skips every progress message, but the request is still posted.
    MessageDispatcher responder = this.responder;
    if (responder != null) {
      Message message = responder.obtainMessage(2, null);
      Handler handler = responder.handler;
      if (handler != null) {
        handler.sendMessage(message);
      } else {
        MessageDispatcher.dispatchMessage(message);
      } 
    } 
    try {
      params = this.params;
      // This method sends no success message; the callback receives this runnable instead.
      RequestSender.postForm(this.listener, this.pairs, params, new NoopCallback(this));
    } catch (Exception ex) {
      if (responder != null) {
        Message message = responder.obtainMessage(1, new Object[] { ex, "请求失败" });
        Handler handler = responder.handler;
        if (handler != null) {
          handler.sendMessage(message);
        } else {
          MessageDispatcher.dispatchMessage(message);
        }
        // Message 3 is sent only after the failure message 1.
        Message message1 = responder.obtainMessage(3, null);
        if (handler != null) {
          handler.sendMessage(message1);
        } else {
          MessageDispatcher.dispatchMessage(message1);
        }
      }
      // After a failure the list is cleared and the field set to null, so params keeps no pairs;
      // clearing also empties the list for anyone else holding it.
      params = this.params;
      if (params.pairs != null) {
        params.pairs.clear();
        params = this.params;
        params.pairs = null;
      } 
    } 
  }
}
