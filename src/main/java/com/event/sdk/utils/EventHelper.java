/*
 * Static entry points for the event SDK. init stores configuration in SdkConfig, registers
 * activity lifecycle tracking once, queues a one-time AppInstall event of category 1, and starts
 * referrer and FI setup. logEvent wraps a name and Bundle in a category-2 AppEvent and either
 * queues it on EventManager or runs a task on its executor. flush submits a flush task there as
 * well. A persisted blocked flag can be read and set through SpUtils, and clearing it triggers a
 * flush.
 */
package com.event.sdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.browser.trusted.FlushOrCropBitmapTask;

import com.blankj.utilcode.util.Utils;
import com.event.sdk.model.AppEvent;
import com.event.sdk.model.BaseRequestParams;
import com.event.sdk.model.InitParams;
import com.event.sdk.model.enums.FlushReason;

import config.SdkConfig;

import tasks.FlushEventTask;

import app.tracking.EventManager;
import app.tracking.LifecycleTracker;
import app.tracking.SessionEvents;
import app.tracking.SessionManager;
import app.tracking.UploadAction;

public class EventHelper {
  public static UploadAction action;
  /**
   * Built with no overrides, so every key is computed when toMap runs. setRequestParams replaces
   * it.
   */
  public static BaseRequestParams requestParams = new BaseRequestParams.Builder().build();

  public static void flush() {
    EventManager eventManager = EventManager.getInstance();
    FlushReason reason = FlushReason.EXPLICIT;
    FlushOrCropBitmapTask flushTask = new FlushOrCropBitmapTask(eventManager, reason, 6);
    // The work runs on EventManager's executor, not on the caller's thread.
    eventManager.executor.execute(flushTask);
  }

  public static void init(InitParams params) {
    // A JVM system property event.baseUrl, when set, wins over the URL in params.
    SdkConfig.baseUrl = System.getProperty("event.baseUrl", params.getBaseUrl());
    SdkConfig.secretKey = params.getSecretKey();
    SdkConfig.showLog = params.isShowLog();

    SessionManager sessionManager = SessionManager.getInstance();
    Application application = Utils.getApp();
    // register the lifecycle callbacks only once
    if (sessionManager.registered.compareAndSet(false, true)) {
      application.registerActivityLifecycleCallbacks(new LifecycleTracker());
    }
    SessionEvents.getInstance();
    // The flag is stored before the event is queued, so AppInstall is produced once per
    // preferences file, whatever happens to the send.
    if (!SpUtils.getInstance().getBoolean("AppInstall", false)) {
      SpUtils.getInstance().put("AppInstall", true);

      Bundle extra = new Bundle();
      PackageManager packageManager = Utils.getApp().getPackageManager();
      // The installer name can be null, for example for sideloaded installs. AppEvent's filter
      // then drops that entry.
      extra.putString("installer_vendor", packageManager.getInstallerPackageName(Utils.getApp().getPackageName()));
      AppEvent event = new AppEvent();
      event.setEvent("AppInstall");
      event.setCat(1);
      event.setData(extra);
      EventManager.getInstance().enqueue(event);
    }
    ReferrerHelper.init();
    ParamsHelper.initFI();
  }

  public static Boolean isBlocked() {
    return SpUtils.getInstance().getBoolean("blocked", false);
  }

  public static void logEvent(String eventName, Bundle extra, Boolean immediate) {
    AppEvent event = new AppEvent();
    event.setEvent(eventName);
    event.setCat(2);
    event.setData(extra);
    // immediate is unboxed here, so passing null throws NullPointerException.
    if (immediate) {
      EventManager eventManager = EventManager.getInstance();
      FlushEventTask task = new FlushEventTask(eventManager, event, 8);
      eventManager.executor.execute(task);
    } else {
      EventManager.getInstance().enqueue(event);
    }
  }

  public static void setBlocked(Boolean blocked) {
    SpUtils.getInstance().put("blocked", blocked.booleanValue());
    // Unblocking submits a flush at once. Blocking only persists the flag.
    if (!blocked) flush();
  }

  public static void setDid(String did) {
    ParamsHelper.setDid(did);
  }

  public static void setRequestParams(BaseRequestParams requestParams) {
    EventHelper.requestParams = requestParams;
  }
}
