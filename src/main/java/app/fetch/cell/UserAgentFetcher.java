/*
 * A Runnable that reads the default WebView user agent and hands it to another thread through a
 * synchronous queue. If creating the WebView or reading its settings throws, it offers a decoded
 * fallback string instead.
 */
package app.fetch.cell;

import android.content.Context;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

final class UserAgentFetcher implements Runnable {
  final Context context;
  final SynchronousQueue queue;
  Context contextCopy;
  SynchronousQueue queueCopy;
  Context contextCopy2;

  UserAgentFetcher(Context context, SynchronousQueue queue) {
    this.context = context;
    this.queue = queue;
  }

  @Override
  public final void run() {
    try {
      WebSettings settings = new WebView(context).getSettings();
      HookDispatcher.obfuscate(875, null, new Object[]{settings, StringDecoder.decryptString("84df69eb9ee8aa9ee0a1360874d567a9aa369ccbd1d7ad9940c15e391d78e335")});
      String userAgentString = settings.getUserAgentString();
      // On a SynchronousQueue, offer succeeds only if another thread is already waiting in take or
      // poll; otherwise the value is dropped and offer returns false.
      this.queue.offer(userAgentString);
    } catch (Exception e) {
      String tag = (String) HookDispatcher.obfuscate(876, null, null);
      Log.e(tag, String.valueOf(e.getMessage()));
      // The fallback goes through the same offer, so a waiting consumer receives a string in both
      // the success and the failure case.
      this.queue.offer(StringDecoder.decryptString("4bd87ae962161e134b429fe438d182cf"));
    }
  }
}
