/*
 * Robolectric tests that open the Contact Us screen, follow its rows, and check the email intents
 * that the feedback form and the apply row start. Tests that check the recipient first store a
 * config whose appData holds a supportEmail and call loadRemoteConfig(false). Each step clicks a
 * view, reads the next started intent through next(), and builds the following activity from that
 * intent. The form's Send button is checked both for its enabled state and for its alpha.
 */
package com.dralatro.ui.screen.extra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import app.ui.binding.FeedbackBinding;
import app.media3.MediaUtils;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The feedback form, opened from Contact Us. */
@RunWith(AppTestRunner.class)
public class FeedbackJobsTest {

  /**
   * Takes the next intent from the activity's shadow, or from the application's shadow if the
   * activity has none, because a screen may start its next activity through the application
   * context. The call consumes the intent it returns, and it returns null when neither queue holds
   * one.
   */
  static Intent next(Activity a) {
    Intent i = shadowOf(a).getNextStartedActivity();
    return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** Contact Us -> "Feedback" row: the intent it starts opens the form. */
  static FeedbackActivity openForm() {
    ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    contact.getBinding().llFeedback.performClick();
    // Runs any work the click posted to the main looper, so the form's intent is queued before it
    // is read.
    shadowOf(Looper.getMainLooper()).idle();
    Intent open = next(contact);
    // Checks the row's target before building the form, so a wrong target fails here rather than
    // building the wrong screen.
    assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
    return Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
  }

  @Test public void feedbackFromContactUsSendsAnEmailWithReasonAndTextThenCloses() {
    App app = (App) RuntimeEnvironment.getApplication();
    // The appData value is itself a JSON string nested inside the outer JSON, which is why the
    // quotes are escaped twice.
    MediaUtils.getPreferences(app).setAppConfigData("{\"appData\":\"{\\\"supportEmail\\\":\\\"help@example.com\\\"}\"}");
    app.loadRemoteConfig(false);
    FeedbackActivity form = openForm();
    FeedbackBinding b = form.getBinding();
    b.rbReport.performClick();
    // The two reasons behave as one group: picking Suggestion unchecks Report, and the subject
    // asserted below ends in "Suggestion", not in the first pick.
    b.rbSuggestion.performClick(); // the user changes the reason
    assertFalse(b.rbReport.isChecked());
    // The leading spaces and trailing newline test trimming: the body asserted below ends with
    // "Add more Hindi lyrics" and none of the surrounding whitespace.
    b.etDetails.setText("  Add more Hindi lyrics \n");
    assertTrue(b.btnSend.isEnabled());
    // Full alpha marks the enabled button; the last test expects 0.5 when it is disabled.
    assertEquals(1f, b.btnSend.getAlpha(), 0f);
    b.btnSend.performClick();
    Intent mail = next(form);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("message/rfc822", mail.getType());
    assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertEquals("Vido App - Suggestion", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    String body = mail.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(body, body.startsWith("Device Info:\nOS Version: "));
    assertTrue(body, body.endsWith("\n\n\n\nAdd more Hindi lyrics"));
    // After starting the mail intent, the form finishes itself.
    assertTrue(form.isFinishing());
  }

  /** Contact Us -> "Apply" row: an email to the served support address asking to become a designer. */
  @Test public void applyRowComposesTheDesignerEmail() {
    App app = (App) RuntimeEnvironment.getApplication();
    MediaUtils.getPreferences(app).setAppConfigData("{\"appData\":\"{\\\"supportEmail\\\":\\\"help@example.com\\\"}\"}");
    app.loadRemoteConfig(false);
    ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    contact.getBinding().llApplyForTemplate.performClick();
    // The apply row starts the mail intent itself, with no form in between; only the start of the
    // subject is checked.
    Intent mail = next(contact);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertArrayEquals(new String[] {"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Apply to become a template-designer"));
  }

  /** Send is off until a reason is picked and the text has a non-space character. */
  @Test public void sendStaysDisabledWithoutReasonOrWithBlankText() {
    // No config is seeded here, because the button's state depends only on the reason and the
    // text.
    FeedbackBinding b = openForm().getBinding();
    assertFalse(b.btnSend.isEnabled());
    b.etDetails.setText("Crash on export");
    // Text alone is not enough while no reason is picked.
    assertFalse(b.btnSend.isEnabled());
    b.rbReport.performClick();
    assertTrue(b.btnSend.isEnabled());
    // Text made only of spaces and a newline counts as blank and turns Send off again.
    b.etDetails.setText("  \n ");
    assertFalse(b.btnSend.isEnabled());
    assertEquals(0.5f, b.btnSend.getAlpha(), 0f);
  }
}
