/*
 * Loads transition categories and their items from the API, merges each item with locally stored
 * records, and downloads transition assets on demand. fetchTransitionTypes asks for the category
 * list, and TypeListCallback turns it into one TypeData per category before calling
 * fetchTypeItems. fetchTypeItems then loads the categories one at a time through chained callbacks
 * and reports the whole list once the index passes the end. Items whose names match a built-in
 * transition get a TransitionType and need no file. Other items are matched by URL against stored
 * records to reuse, refresh or reset a local path. downloadTransition tracks running downloads by
 * task id in downloadTasks, and the listener removes the entry when the download ends.
 */
package com.dralatro.ve.lifecycle.model;

import android.content.Context;
import android.text.TextUtils;

import com.dralatro.maker.publik.model.bean.TypeBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ApiRepository;
import unnamed.BaseApiViewModel;
import unnamed.Checks;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.FileHelper;
import unnamed.HashUtil;
import unnamed.IDownCallBack;
import unnamed.ItemBean;
import unnamed.ItemListResponse;
import unnamed.LogUtil;
import unnamed.NumberParser;
import unnamed.PathUtils;
import unnamed.ResourceInfo;
import unnamed.StringExtensions;
import unnamed.TransitionDao;
import unnamed.TransitionInfo;
import unnamed.TransitionStateCache;
import unnamed.TransitionType;
import unnamed.TypeData;

public final class TransitionFragmentViewModel extends BaseApiViewModel {
  public final ApiRepository repository;
  public final String category;
  /**
   * Built-in transition names, paired by index with englishNames; resolveTransitionType and
   * isBuiltInTransition rely on both arrays having the same length and order.
   */
  public final String[] localizedNames;
  public final String[] englishNames;
  /**
   * Downloads in progress, keyed by task id widened to long. An entry is put after start and
   * removed in onFinished, onFailed and onCanceled, so the same id can be downloaded again later.
   */
  public HashMap<Long, DownloadTask> downloadTasks;
  public final String logTag;

  public TransitionFragmentViewModel(ApiRepository repository) {
    super(repository);
    Checks.checkNotNullParameter(repository, "repository");
    this.repository = repository;
    this.category = "transition";
    this.downloadTasks = new HashMap<>();
    this.logTag = "TransitionModel";
    this.localizedNames = new String[] { "交叠", "闪黑", "闪白", "上移", "下移", "左移", "右移" };
    this.englishNames = new String[] { "Overlap", "B fade", "W flash", "Up", "Down", "Left", "Right" };
  }

  /**
   * Downloads info's URL to the path from buildFilePath, unless a task with this id is already
   * recorded; in that case the call does nothing and the callback is not invoked. On success a zip
   * file is unpacked and the callback receives the info with its local path set. Failure and
   * cancel both report download_failed.
   */
  public final void downloadTransition(Context context, int taskId, final TransitionInfo info, final IDownCallBack callback) {
    Checks.checkNotNullParameter(info, "info");
    Checks.checkNotNullParameter(callback, "iDownCallBack");
    if (!this.downloadTasks.containsKey((long)taskId)) {
      DownloadTask downloader = new DownloadTask(
              context,
              (long)taskId,
              info.getUrl(),
              this.buildFilePath(info)
      );
      String tag = this.logTag;
      StringBuilder message = new StringBuilder();
      message = message.append("downTransition: ");
      LogUtil.d(tag, message.append(taskId).toString());
      downloader.start(new DownloadListener() {
        @Override
        public void onProgress(long taskId, int progress) {
        }

        @Override
        public void onFinished(long taskId, String localPath) {
          Checks.checkNotNullParameter(localPath, "localPath");
          LogUtil.d(logTag, "Finished: " + localPath);
          downloadTasks.remove(taskId);
          String file = info.getFile();
          Checks.checkNotNullExpressionValue(file, "info.file");
          Locale locale = Locale.getDefault();
          Checks.checkNotNullExpressionValue(locale, "getDefault()");
          String lowerFile = file.toLowerCase(locale);
          Checks.checkNotNullExpressionValue(lowerFile, "this as java.lang.String).toLowerCase(locale)");
          Locale extensionLocale = Locale.getDefault();
          Checks.checkNotNullExpressionValue(extensionLocale, "getDefault()");
          String extension = "zip".toLowerCase(extensionLocale);
          Checks.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(locale)");
          // Only when the lowercased file name matches zip is the download unpacked. The target
          // folder is named after the hash code of the downloaded path: a path whose hashCode is
          // 42 unpacks into the fragment path's subfolder 42.
          if (StringExtensions.matches(lowerFile, extension, false, 2, null)) {
            try {
              String unzippedPath = FileHelper.unzip(localPath,
                      new File(PathUtils.getFragmentPath(), String.valueOf(localPath.hashCode())).getAbsolutePath());
              Checks.checkNotNullExpressionValue(unzippedPath, "unzip(localPath, targetPath)");
              // From here the info records the unpacked folder instead of the archive.
              localPath = unzippedPath;
            } catch (IOException e) {
              // If unzipping fails, the download is reported as failed, as onFailed reports it,
              // and no path is kept.
              e.printStackTrace();
              callback.onFailed((int)taskId, com.dralatro.particle.ly.lyrical.status.maker.R.string.download_failed);
              return;
            }
          }

          // The info object passed in is updated in place, so any other reference to it also sees
          // the local path.
          info.setLocalPath(localPath);
          callback.onSuccess((int)taskId, info);
        }

        @Override
        public void onFailed(long taskId, int errorCode) {
          // the message is built but never logged
          getLogTag(TransitionFragmentViewModel.this);
          new StringBuilder().append("onFailed: ").append(taskId).append(errorCode);
          downloadTasks.remove(taskId);
          callback.onFailed((int)taskId, com.dralatro.particle.ly.lyrical.status.maker.R.string.download_failed);
        }

        @Override
        public void onCanceled(long taskId) {
          // the message is built but never logged
          getLogTag(TransitionFragmentViewModel.this);
          new StringBuilder().append("Canceled: ").append(taskId);
          if (downloadTasks != null) {
            downloadTasks.remove(taskId);
          }

          callback.onFailed((int)taskId, com.dralatro.particle.ly.lyrical.status.maker.R.string.download_failed);
        }
      });
      this.downloadTasks.put((long)taskId, downloader);
    }

  }

  /**
   * Compares searchName with each item's URL, not its name, and returns the first match. A null
   * list or no match yields null. TextUtils.equals treats two nulls as equal.
   */
  public final TransitionInfo findInfoByName(List<? extends TransitionInfo> list, String searchName) {
    if (list != null) {
      Iterator<? extends TransitionInfo> iterator = list.iterator();

      while(iterator.hasNext()) {
        TransitionInfo info = iterator.next();
        if (TextUtils.equals(searchName, info.getUrl())) {
          return info;
        }
      }

    }
    return null;
  }

  public final String buildFilePath(TransitionInfo info) {
    // The name is the transition path, a slash and a hash of the URL.
    StringBuilder builder = new StringBuilder().append(PathUtils.getTransitionPath()).append('/').append(HashUtil.hash(info.getUrl()));
    String file = info.getFile();
    Checks.checkNotNullExpressionValue(file, "info.file");
    Locale locale = Locale.getDefault();
    Checks.checkNotNullExpressionValue(locale, "getDefault()");
    String lowerFile = file.toLowerCase(locale);
    Checks.checkNotNullExpressionValue(lowerFile, "this as java.lang.String).toLowerCase(locale)");
    Locale extensionLocale = Locale.getDefault();
    Checks.checkNotNullExpressionValue(extensionLocale, "getDefault()");
    String extension = "glsl".toLowerCase(extensionLocale);
    Checks.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase(locale)");
    // Any file that does not match glsl, including a zip, is saved under a .jpg name.
    return builder.append(StringExtensions.matches(lowerFile, extension, false, 2, null) ? ".glsl" : ".jpg").toString();
  }

  /**
   * Maps a built-in name in either language to its TransitionType by testing index 0 to 6 of both
   * arrays in turn. An empty or unknown name returns null. For example, "Up" matches
   * englishNames[3] and yields TRANSITION_TO_UP.
   */
  public final TransitionType resolveTransitionType(String name) {
    Checks.checkNotNullParameter(name, "name");
    if (TextUtils.isEmpty(name)) {
      return null;
    }
    return Checks.areEqual(name, localizedNames[0]) ? TransitionType.TRANSITION_OVERLAP : (Checks.areEqual(name, englishNames[0]) ? TransitionType.TRANSITION_OVERLAP : (Checks.areEqual(name, localizedNames[1]) ? TransitionType.TRANSITION_BLINK_BLACK : (Checks.areEqual(name, englishNames[1]) ? TransitionType.TRANSITION_BLINK_BLACK : (Checks.areEqual(name, localizedNames[2]) ? TransitionType.TRANSITION_BLINK_WHITE : (Checks.areEqual(name, englishNames[2]) ? TransitionType.TRANSITION_BLINK_WHITE : (Checks.areEqual(name, localizedNames[3]) ? TransitionType.TRANSITION_TO_UP : (Checks.areEqual(name, englishNames[3]) ? TransitionType.TRANSITION_TO_UP : (Checks.areEqual(name, localizedNames[4]) ? TransitionType.TRANSITION_TO_DOWN : (Checks.areEqual(name, englishNames[4]) ? TransitionType.TRANSITION_TO_DOWN : (Checks.areEqual(name, localizedNames[5]) ? TransitionType.TRANSITION_TO_LEFT : (Checks.areEqual(name, englishNames[5]) ? TransitionType.TRANSITION_TO_LEFT : (Checks.areEqual(name, localizedNames[6]) ? TransitionType.TRANSITION_TO_RIGHT : (Checks.areEqual(name, englishNames[6]) ? TransitionType.TRANSITION_TO_RIGHT : null)))))))))))));
  }

  public final void fetchTransitionTypes(BaseApiViewModel.ApiCallBack<ArrayList<TypeData<TransitionInfo>>> apiCallBack) {
    Checks.checkNotNullParameter(apiCallBack, "apiCallBack");
    // TypeListCallback parses the reply and continues into fetchTypeItems at index 0.
    this.loadTypes(this.category, true, new TypeListCallback(apiCallBack, this));
  }

  /**
   * Loads the items of list1[index], then moves on to index + 1 whether the request succeeds,
   * fails or its reply cannot be parsed, so one bad category does not stop the rest. Each request
   * starts only from the previous callback. Once index reaches list1.size(), the filled list goes
   * to apiCallBack.onSuccess.
   */
  public final void fetchTypeItems(final ArrayList<TypeData<TransitionInfo>> list1, final int index,
                                   BaseApiViewModel.ApiCallBack<ArrayList<TypeData<TransitionInfo>>> apiCallBack) {
    Checks.checkNotNullParameter(list1, "list1");
    Checks.checkNotNullParameter(apiCallBack, "apiCallBack");
    if (index >= list1.size()) {
      apiCallBack.onSuccess(list1);
    } else {
      TypeBean currentItem = list1.get(index).getTypeBean();
      String typeCategory = this.category;
      String typeId = currentItem.getId();
      Checks.checkNotNullExpressionValue(typeId, "currentItem.id");
      this.loadTypeData(
              typeCategory,
              typeId,
              true,
              new BaseApiViewModel.ApiCallBack<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String data) {
                  Checks.checkNotNullParameter(data, "data");

                  try {
                    ItemListResponse response = repository.getJsonParser().fromJson(data, ItemListResponse.class);
                    Integer code = response.getCode();
                    // Only code 1 fills the category; any other code, or an exception while
                    // parsing, leaves its list unset and moves on.
                    if (code != null && code == 1) {
                      ArrayList<TransitionInfo> result = new ArrayList();
                      // Stored records are read once per category and matched by URL below.
                      List existingInfos = TransitionDao.getInstance().getAll();
                      int size = response.getData() != null ? response.getData().size() : 0;

                      for(int j = 0; j < size; ++j) {
                        ItemBean sourceBean = null;
                        List items = response.getData();
                        if (items != null) {
                          sourceBean = (ItemBean)items.get(j);
                        }

                        if (sourceBean != null) {
                          String itemName = sourceBean.getName();
                          String name = itemName != null ? itemName : "";
                          // Full addresses join the response prefixes with each item's relative
                          // url and file.
                          String url = response.getUrlPrefix() + sourceBean.getUrl();
                          String mUrl = response.getFilePrefix() + sourceBean.getFile();
                          long updateTime = NumberParser.parseLong(sourceBean.getUpdatetime(), null, 1, null);
                          TransitionInfo info;
                          // built-in transitions are used without a download
                          if (isBuiltInTransition(name)) {
                            // A built-in name that resolves to a type skips the stored-record
                            // lookup. The continue keeps the same item from being added a second
                            // time below.
                            TransitionType builtInType = resolveTransitionType(name);
                            if (builtInType != null) {
                              info = new TransitionInfo(
                                      url,
                                      mUrl,
                                      name,
                                      "",
                                      updateTime
                              );
                              info.setTransitionType(builtInType);
                              result.add(info);
                              continue;
                            }
                          }

                          ResourceInfo existing = findInfoOf(TransitionFragmentViewModel.this, existingInfos, url);
                          boolean outdated = true;
                          // A stored record whose update time differs from the server's is
                          // outdated: its local file is deleted and a new record with an empty
                          // path is saved. For example, stored 100 and server 200 deletes the
                          // file, while equal times keep it.
                          if (existing != null && updateTime != existing.getUpdateTime()) {
                            FileHelper.delete(existing.getLocalPath());
                          } else {
                            outdated = false;
                          }

                          String localPath;
                          if (outdated) {
                            info = new TransitionInfo(
                                    url,
                                    mUrl,
                                    name,
                                    "",
                                    updateTime
                            );
                            result.add(info);
                            TransitionDao.getInstance().save(info);
                          } else if (existing == null) {
                            info = new TransitionInfo(
                                    url,
                                    mUrl,
                                    name,
                                    "",
                                    updateTime
                            );
                            result.add(info);
                          } else {
                            // Matching record: its time and file are updated on the stored object.
                            // Its local path is reused only if the file still exists, together
                            // with the cached state for the URL; otherwise a record with an empty
                            // path is saved.
                            existing.setUpdateTime(updateTime);
                            existing.setFile(mUrl);
                            localPath = existing.getLocalPath();
                            if (FileHelper.exists(localPath)) {
                              info = new TransitionInfo(
                                      url,
                                      mUrl,
                                      name,
                                      localPath,
                                      updateTime
                              );
                              info.setState(TransitionStateCache.getInstance().get(url));
                              result.add(info);
                            } else {
                              info = new TransitionInfo(
                                      url,
                                      mUrl,
                                      name,
                                      "",
                                      updateTime
                              );
                              TransitionDao.getInstance().save(info);
                              result.add(info);
                            }
                          }
                        }
                      }

                      // The category receives the list even when it is empty.
                      list1.get(index).setList(result);
                    }
                  } catch (Exception e) {
                  }

                  fetchTypeItems(list1, index + 1, apiCallBack);
                }

                @Override
                public void onFailed() {
                  fetchTypeItems(list1, index + 1, apiCallBack);
                }

                @Override
                public void onComplete() {
                }
              });
    }
  }

  /**
   * True when name equals the localized or English entry at any index.
   */
  public final boolean isBuiltInTransition(String name) {
    int length = this.localizedNames.length;

    for(int i = 0; i < length; ++i) {
      if (Checks.areEqual(this.localizedNames[i], name) || Checks.areEqual(this.englishNames[i], name)) {
        return true;
      }
    }

    return false;
  }

  /**
   * These static accessors give the anonymous listener and TypeListCallback access to the model's
   * members.
   */
  public static final TransitionInfo findInfoOf(TransitionFragmentViewModel model, List list, String name) {
    return model.findInfoByName(list, name);
  }

  public static final HashMap getDownloadTasks(TransitionFragmentViewModel model) {
    return model.downloadTasks;
  }

  public static final ApiRepository getRepository(TransitionFragmentViewModel model) {
    return model.repository;
  }

  public static final String getLogTag(TransitionFragmentViewModel model) {
    return model.logTag;
  }
}
