package com.alvaza.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;
import app.sdk.init.SdkApplication;
import com.alvaza.recorder.api.IRecorderCallBack;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.recorder.api.ShotPictureCallBack;
import com.alvaza.recorder.camera.CameraFocus;
import com.alvaza.recorder.modal.AudioParams;
import com.dralatro.particle.ly.lyrical.status.maker.AppTestRunner;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;

/**
 * The camera recorder: preparing it as a caller does (RecorderCore over RecorderCoreImpl and its camera
 * view), its microphone capture (AudioRecordThread over Android's AudioRecord), the camera's focus on a
 * touched point, and the native error codes it reports to the app.
 */
@RunWith(AppTestRunner.class)
public class RecorderJobsTest {

  @After
  public void clearSource() {
    ShadowAudioRecord.clearSource();
  }

  /**
   * The SDK started with the app sets the recorder up (EngineManager.initialize -> RecorderCore.initialize);
   * preparing the camera recorder in a screen then opens the camera and, as the licence check refuses,
   * reports -401 "Auth failed" to the recorder's listener. The view's surface and its first frames come
   * from the test, which plays the window system and the GL thread (the stand-in GL view has none).
   */
  @Test
  public void prepareCameraRecorder_opensCamera_reportsLicenceRefusal() throws Exception {
    ((SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);
    List<String> prepared = new ArrayList<>();
    List<String> cameras = new ArrayList<>();

    RecorderCore.setRecorderConfig(new RecorderConfig().setVideoSize(720, 1280).setVideoFrameRate(30));
    RecorderCore.prepare(container, new IRecorderCallBack() {
      @Override public void onPrepared(int result, String resultInfo) { prepared.add(result + " " + resultInfo); }
      @Override public void onPermissionFailed(int result, String resultInfo) { prepared.add(result + " " + resultInfo); }
      @Override public void onCamera(int result, String resultInfo) { cameras.add(result + " " + resultInfo); }
      @Override public void onRecordBegin(int result, String resultInfo) { }
      @Override public void onRecordEnd(int result, String resultInfo) { }
      @Override public void onRecordFailed(int result, String resultInfo) { }
      @Override public void onGetRecordStatus(int position, int recordFPS, int delayed) { }
    });
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("the camera view is put in the container", 1, container.getChildCount());
    CameraRecorder view = (CameraRecorder) container.getChildAt(0);
    view.surfaceCreated(view.getHolder());
    view.surfaceChanged(view.getHolder(), 0, 720, 1280);
    view.getRenderer().onDrawFrame(null); // the renderer sets itself up
    view.getRenderer().onDrawFrame(null); // then sizes its viewport: the preview's texture is ready

    for (long end = System.currentTimeMillis() + 60_000; (prepared.isEmpty() || cameras.isEmpty()) && System.currentTimeMillis() < end; ) { // the recorder opens the camera on its own thread, then posts onPrepared and onCamera apart
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(List.of("-401 Auth failed"), prepared);
    assertEquals(List.of("1 Use camera 0 ,facing front:false"), cameras);
    assertFalse(RecorderCore.isRecording());

    RecorderCore.onDestory(); // the screen closes: the recorder lets its view and camera go
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, container.getChildCount());
  }

  /**
   * The shutter pressed with focus on a back camera before the camera has opened (the screen is up, its
   * surface not yet): the shot waits for a frame instead of crashing on the missing camera, and the frame
   * the renderer then captures (the test plays the stand-in native renderer) reaches the app whole.
   */
  @Test
  public void shotPicture_withFocus_beforeCameraOpens_deliversCapturedFrame() throws Exception {
    ((SdkApplication) RuntimeEnvironment.getApplication()).initSdk();
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout container = new FrameLayout(activity);
    activity.setContentView(container);
    RecorderCore.prepare(container, null);
    shadowOf(Looper.getMainLooper()).idle();
    CameraRecorder view = (CameraRecorder) container.getChildAt(0);
    List<String> failed = new ArrayList<>();
    List<Bitmap> pictures = new ArrayList<>();
    CountDownLatch shot = new CountDownLatch(1);

    assertTrue(RecorderCore.shotPicture(true, new ShotPictureCallBack() {
      @Override public void onShotPicture(Bitmap bitmap) { pictures.add(bitmap); shot.countDown(); }
      @Override public void onShotFailed(int result, String resultInfo) { failed.add(result + " " + resultInfo); shot.countDown(); }
    }));
    assertTrue("the shot waits for a frame", view.isShotInProgress());
    view.onShotBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // the renderer's captured frame
    assertTrue(shot.await(10, TimeUnit.SECONDS));
    assertEquals(List.of(), failed);
    assertFalse("the picture handed to the app is usable", pictures.get(0).isRecycled());

    RecorderCore.onDestory();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** PCM read from the microphone reaches the listener, after the first reads are dropped; stop ends the thread. */
  @Test
  public void audioRecordThread_capturesMicrophonePcm_dropsFirstReads_andStops() throws Exception {
    AtomicInteger reads = new AtomicInteger();
    CountDownLatch held = new CountDownLatch(1);
    CountDownLatch release = new CountDownLatch(1);
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        try {
          Thread.sleep(5); // a microphone delivers at its own pace
          if (reads.get() >= 12) { // then it holds its next buffer until the stop is waiting
            held.countDown();
            release.await(10, TimeUnit.SECONDS);
          }
        } catch (InterruptedException e) {
          return 0;
        }
        data[offset] = (short) reads.incrementAndGet(); // the number of this read
        data[offset + 1] = 1234;
        return size;
      }
    });
    List<Short> firstSamples = new ArrayList<>();
    List<Boolean> recordingStates = new ArrayList<>();
    CountDownLatch fourBuffers = new CountDownLatch(4);
    AudioParams params = new AudioParams();
    params.setDefaults();
    AudioRecordThread thread = new AudioRecordThread(params, new AudioRecordThread.AudioRecordListener() {
      @Override public void onRecordingChanged(boolean recording) { synchronized (recordingStates) { recordingStates.add(recording); } }
      @Override public void onAudioData(short[] buffer, int count) {
        synchronized (firstSamples) { firstSamples.add(count > 1 && buffer[1] == 1234 ? buffer[0] : -1); }
        fourBuffers.countDown();
      }
      @Override public boolean isRecordingActive() { return true; }
      @Override public void onFinished() { }
    });

    thread.startRecording();
    assertTrue("the microphone's PCM reaches the recorder", fourBuffers.await(10, TimeUnit.SECONDS));
    assertTrue(held.await(10, TimeUnit.SECONDS));
    Thread stopper = new Thread(thread::stopRecording);
    stopper.start();
    for (int i = 0; i < 1000 && stopper.getState() != Thread.State.WAITING; i++) Thread.sleep(10);
    release.countDown();
    stopper.join(10_000);
    assertFalse("stopRecording returns once the read loop ended", stopper.isAlive());
    assertFalse(thread.isRunning());
    thread.join(10_000);
    assertFalse(thread.isAlive());

    synchronized (firstSamples) {
      // reads 1..3 (or 5 when reads return too fast) prime the microphone and are not handed on
      assertTrue("first handed read " + firstSamples.get(0), firstSamples.get(0) >= 4);
      assertFalse("each buffer holds what the microphone read", firstSamples.contains((short) -1));
    }
    synchronized (recordingStates) {
      assertEquals("recording starts once, with the first handed buffer", 1, recordingStates.stream().filter(b -> b).count());
      assertEquals(Boolean.FALSE, recordingStates.get(recordingStates.size() - 1));
    }
  }

  /** Focus on a touched point: the area around it, a one-off focus mode, and the earlier mode back afterwards. */
  @Test
  public void cameraFocus_focusesOnTouchedPoint_thenRestoresMode() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
    Camera camera = Camera.open(0);
    Camera.Parameters params = camera.getParameters();
    shadowOf(params).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    shadowOf(params).setMaxNumFocusAreas(1);
    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    camera.setParameters(params);
    List<Boolean> focused = new ArrayList<>();

    // the centre of a 1080x1920 view over a 640x480 preview
    CameraFocus.focusOnPoint(camera, 540, 960, 1080, 1920, 640, 480, focused::add);

    assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    Camera.Parameters during = camera.getParameters();
    assertEquals("auto is not supported: fixed is the next choice", Camera.Parameters.FOCUS_MODE_FIXED, during.getFocusMode());
    assertEquals(1, during.getFocusAreas().size());
    assertEquals(new Rect(-150, -150, 150, 150), during.getFocusAreas().get(0).rect);
    assertEquals(800, during.getFocusAreas().get(0).weight);

    shadowOf(camera).invokeAutoFocusCallback(true, camera);
    assertEquals(List.of(true), focused);
    assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, camera.getParameters().getFocusMode());
    camera.release();
  }

  /** The native library's error numbers as the recorder reports them: the licence refusal is -401. */
  @Test
  public void nativeErrorInfo_mapsNativeErrorsToAppResults() {
    // a packed code: line 12 in the high bits, error number 401 (auth) in the low 16
    NativeErrorInfo auth = NativeErrorInfo.findByCode(-((12 << 16) | 401));
    assertEquals(-401, auth.appResult);
    assertEquals("auth failed", auth.errorInfo);
    assertEquals(-11, NativeErrorInfo.findByCode(-((3 << 16) | 4)).appResult);
    NativeErrorInfo unknown = NativeErrorInfo.findByCode(-((7 << 16) | 999));
    assertEquals(-999, unknown.appResult);
    assertEquals(7, unknown.errorLine);
    assertEquals(-1, NativeErrorInfo.findByCode(0).appResult);
    assertEquals(-5, NativeErrorInfo.findByCode(-5).appResult);
  }
}
