/*
 * Turns one four-argument callback into three different result handlers, chosen by kind. Kind 1
 * wraps a trimmed audio selection in an activity result and closes the picker's host activity.
 * Kind 2 returns preview flags plus a string from a preview activity, unless told to skip. Any
 * other kind makes a download activity download assets, finish or open the video editor. Every
 * path returns Unit.INSTANCE, and the types of first, second and the four arguments must match the
 * kind.
 */
package app.transition;

import kotlin.Unit;
import android.content.Intent;


import com.core.models.Scene;
import com.dralatro.maker.publik.model.AudioMusicInfo;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.BaseFile;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ui.screen.video.VidoPreviewActivity;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.ve.ip.model.AssetDataModel;

import app.callback2.FourArgFunction;
import app.dispatch3.DispatchTask;
import app.download4.MediaResultHandler;
import app.ui.fragment.LazyFragment;

import app.subtitle.edit.AudioPickerFragment;

import java.util.ArrayList;
import java.util.Collection;


/**
 * Bundles unrelated callbacks behind one four-argument function. The kind chosen at
 * construction decides how first, second and the arguments are cast.
 */
public final class ResultCallback
  implements FourArgFunction
{
  /**
   * 1 and 2 select their own branch. Any other value takes the download branch.
   */
  public final int kind;
  /**
   * AudioFile for kind 1, VidoPreviewActivity for kind 2, DownloadBaseActivity otherwise; a
   * mismatch fails with ClassCastException inside apply.
   */
  public final Object first;
  /**
   * AudioPickerFragment for kind 1, the "rd" string for kind 2, AssetDataModel otherwise.
   */
  public final Object second;

  public ResultCallback(int kind, Object first, Object second)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object apply(Object arg1, Object arg2, Object arg3, Object arg4) {
      // All casts and unboxing run before any side effect, so wrong types or a null
      // Integer/Boolean argument throw before a result is set.
      switch (kind) {
          case 1: {
              BaseFile audioFile = (AudioFile) first;
              LazyFragment localAudioPickerFragment = (AudioPickerFragment) second;
              String name = (String) arg1;
              int startTime = ((Integer) arg2).intValue();
              int endTime = ((Integer) arg3).intValue();
              int duration = ((Integer) arg4).intValue();
              AudioPickerFragment.Companion musicinfo = AudioPickerFragment.Companion;
              // Start, end and duration are passed through unchanged. The path comes from the
              // trim dialog (its first argument), the name from the picked file.
              AudioMusicInfo info = new AudioMusicInfo(name, audioFile.name,
                      startTime, endTime, duration);
              Intent result = new Intent();
              result.putExtra("musicinfo.....", info);
              // -1 is Activity.RESULT_OK. The result must be set before finish() so it reaches the
              // activity that launched this one.
              localAudioPickerFragment.getBaseActivity().setResult(-1, result);
              localAudioPickerFragment.getBaseActivity().finish();
              break;
          }
          case 2: {
              VidoPreviewActivity localVidoPreviewActivity = (VidoPreviewActivity)first;
              String string = (String) second;
              boolean gthValue = ((Boolean) arg1).booleanValue();
              boolean skipResult = ((Boolean) arg2).booleanValue();
              boolean rcValue = ((Boolean) arg3).booleanValue();
              boolean eiveValue = ((Boolean) arg4).booleanValue();
              VidoPreviewActivity.Companion localCompanion = VidoPreviewActivity.Companion;
              // When arg2 is true nothing is set and the activity stays open.
              if ((!skipResult)) {
                  Intent result = new Intent();
                  result.putExtra("gth", gthValue);
                  result.putExtra("rc", rcValue);
                  result.putExtra("eive", eiveValue);
                  result.putExtra("rd", string);
                  Unit unitResult = Unit.INSTANCE;
                  // Extras map arg1 to "gth", arg3 to "rc", arg4 to "eive" and second to "rd".
                  localVidoPreviewActivity.setResult(-1, result);
                  localVidoPreviewActivity.finish();
              }
              break;
          }
          default: {
              DownloadBaseActivity activity = (DownloadBaseActivity) first;
              AssetDataModel model = (AssetDataModel) second;
              boolean shouldFinish = ((Boolean) arg1).booleanValue();
              boolean shouldDownload = ((Boolean) arg2).booleanValue();
              boolean shouldEdit = ((Boolean) arg3).booleanValue();
              String string = (String) arg4;
              int requestCode = DownloadBaseActivity.REQUEST_CODE;
              // Checks run in a fixed order: download wins over finish, and finish wins over edit.
              // For example, arg1=true, arg2=true downloads without finishing.
              if ((shouldDownload)) {
                  // The DispatchTask is built from the same activity and model.
                  activity.downloadAssets(model, new DispatchTask(14,
                          activity, model));
                  break;
              } else if (((shouldFinish))) {
                  activity.finish();
                  break;
              } else if ((shouldEdit)) {
                  // The editor receives a one-element scene list built from arg4.
                  ArrayList scene = new ArrayList();
                  scene.add(new Scene(string));
                  VideoEditActivity.ActivityStarter videoedit = VideoEditActivity.starter;
                  // The editor is started with a MediaResultHandler bound to this activity and
                  // null as the last argument.
                  VideoEditActivity.ActivityStarter.start2(
                          activity, scene, new MediaResultHandler(activity,
                                  0), null);
                  break;
              } else {
                  // All three flags false means no action; the returned value is the same as the
                  // one at the end.
                  return Unit.INSTANCE;
              }
          }
      }

      return Unit.INSTANCE;
  }
}
