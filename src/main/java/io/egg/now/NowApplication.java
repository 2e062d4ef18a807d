/*
 * Runs process start-up in a fixed order. It migrates default.realm in the files directory with
 * the RealmKeyProvider key and Migration, then registers the app with IWXAPI. It registers
 * MiPushClient only in the main process, sets up ImageLoader with an EncryptedBitmapDecoder, and
 * initializes AppSdk. Because the migration runs first, later RealmProvider.openRealm calls find
 * the file already migrated.
 */
package io.egg.now;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sdk.core.AppSdk;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.egg.now.model.Migration;
import io.egg.now.util.EncryptedBitmapDecoder;
import io.egg.now.util.RealmKeyProvider;
import io.realm.Realm;

import java.io.File;
import java.util.List;

public class NowApplication extends Application {
  public static Bitmap cachedBitmap;

  @Override public void onCreate() {
    super.onCreate();

    //upgrade realm database
    String path = new File(getFilesDir(), "default.realm").getPath();
    Realm.migrateRealmAtPath(path, RealmKeyProvider.getKey(this), new Migration());
    IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");

    // Application.onCreate runs in every process of the app, so push registration is limited to
    // the main one.
    if (isMainProcess()) {
      MiPushClient.registerPush(this, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");
    }

    // Every ImageLoader load decodes through EncryptedBitmapDecoder.
    ImageLoaderConfiguration.Builder config =
        new ImageLoaderConfiguration.Builder(this).imageDecoder(new EncryptedBitmapDecoder());
    ImageLoader.getInstance().init(config.build());
    AppSdk.initialize(this);
  }

  /**
   * True only when a running process has this pid and a name equal to the package name, which is
   * the main process's default name; if no entry matches, the result is false.
   */
  private boolean isMainProcess() {
    boolean isMainProcess = false;
    ActivityManager activityManager =
        (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
    String processName = getPackageName();
    int myPid = android.os.Process.myPid();
    for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
      if (processInfo.pid == myPid && processName.equals(processInfo.processName)) {
        isMainProcess = true;
        break;
      }
    }
    return isMainProcess;
  }
}
