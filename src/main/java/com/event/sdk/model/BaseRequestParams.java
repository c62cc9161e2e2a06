/*
 * Gathers request parameters that describe the app, device, screen, locale, network and
 * attribution state. A Builder stores optional string overrides. toMap fills a JSONObject, taking
 * each non-null override or else a value read from the system at call time. The keys did, rf, uid
 * and fi are always read from ParamsHelper. Entries from paramsMap are written last.
 */
package com.event.sdk.model;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.event.sdk.utils.ParamsHelper;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public class BaseRequestParams {
  private String andid = null;
  private String app = null;
  private String avc = null;
  private String brand = null;
  private String chn = null;
  private String did = null;
  private String dl = null;
  private String dpi = null;
  private String lang = null;
  private String mfr = null;
  private String model = null;
  private String nt = null;
  /**
   * Extra string pairs copied into the JSON after every named key, so they replace a named key of
   * the same name.
   */
  private Map<String, String> paramsMap;
  private String promoSource = null;
  private String pvc = null;
  private String rf = null;
  private String rid = null;
  private String sh = null;
  private String sign = null;
  private String so = null;
  private String sw = null;
  private String ts = null;
  private String tzoff = null;
  private String uid = null;
  private String oaid = null;
  private String os = null;
  private String osv = null;

  /**
   * Instances are made through Builder.build().
   */
  private BaseRequestParams() {
  }

  /**
   * Copies the builder's values one by one. paramsMap is shared by reference, so later changes to
   * that map show up in toMap.
   */
  private BaseRequestParams(Builder builder) {
    rid = builder.rid;
    ts = builder.ts;
    app = builder.app;
    avc = builder.avc;
    did = builder.did;
    andid = builder.andid;
    oaid = builder.oaid;
    sw = builder.sw;
    lang = builder.lang;
    os = builder.os;
    osv = builder.osv;
    mfr = builder.mfr;
    brand = builder.brand;
    model = builder.model;
    sh = builder.sh;
    so = builder.so;
    nt = builder.nt;
    tzoff = builder.tzoff;
    rf = builder.rf;
    chn = builder.chn;
    dl = builder.dl;
    pvc = builder.pvc;
    uid = builder.uid;
    dpi = builder.dpi;
    promoSource = builder.promoSource;
    sign = builder.sign;
    paramsMap = builder.paramsMap;
  }

  /**
   * Rebuilds the object on every call, so values without an override (rid, ts, sizes, orientation,
   * network, time zone) reflect the moment of the call. Any exception stops the filling and is
   * printed. The partly filled object is still returned, so later keys can be missing.
   */
  public JSONObject toMap() {
    JSONObject params = new JSONObject();
    try {
      // With no override, each call gets a new random request id.
      params.put("rid", this.rid != null ? this.rid : UUID.randomUUID().toString());
      params.put("ts", this.ts != null ? this.ts : System.currentTimeMillis() + "");
      params.put("app", this.app != null ? this.app : Utils.getApp().getPackageName());
      // A failed lookup is sent as the string "-1".
      params.put("avc", this.avc != null ? this.avc : getVersionCode(Utils.getApp().getPackageName()) + "");
      params.put("did", ParamsHelper.getDid());
      params.put("andid", this.andid != null ? this.andid : getAndroidId());
      params.put("oaid", this.oaid != null ? this.oaid : "");
      if (this.sw != null) {
        params.put("sw", this.sw);
      } else {
        // Converts the pixel width to dp, rounded to nearest: 1080 px at density 2.75 gives 392.7
        // + 0.5 = 393.2, and the cast makes it "393".
        params.put("sw", (int) (ScreenUtils.getScreenWidth() / Resources.getSystem().getDisplayMetrics().density + 0.5f) + "");
      }

      params.put("lang", this.lang != null ? this.lang : getDeviceLanguage());
      params.put("os", this.os != null ? this.os : "android");
      // Reports the API level number, not the release name.
      params.put("osv", this.osv != null ? this.osv : Build.VERSION.SDK_INT + "");

      params.put("mfr", this.mfr != null ? this.mfr : Build.MANUFACTURER);
      params.put("brand", this.brand != null ? this.brand : Build.BRAND);
      params.put("model", this.model != null ? this.model : getDeviceName());
      if (this.sh != null) {
        params.put("sh", this.sh);
      } else {
        // Same dp rounding for height: 2400 px at density 2.75 gives 872.7 + 0.5, cast to "873".
        params.put("sh", (int) (ScreenUtils.getScreenHeight() / Resources.getSystem().getDisplayMetrics().density + 0.5f) + "");
      }
      if (this.so != null) {
        params.put("so", this.so);
      } else {
        // Any orientation other than portrait, including undefined, is reported as landscape.
        boolean isPortrait = Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        params.put("so", isPortrait ? "portrait" : "landscape");
      }
      // Takes the name of the NetworkUtils network-type constant, drops its first 8 characters and
      // lowercases the rest. A constant named NETWORK_WIFI therefore gives "wifi".
      params.put("nt", nt != null ? nt : String.valueOf(NetworkUtils.getNetworkType()).substring(8).toLowerCase(Locale.ENGLISH));
      if (tzoff != null) {
        params.put("tzoff", tzoff);
      } else {
        TimeZone timeZone = TimeZone.getDefault();
        // Integer division truncates toward zero, so half-hour zones lose the fraction: +5:30
        // (19,800,000 ms) gives "5", and -3:30 gives "-3". getOffset includes daylight saving at
        // the current instant.
        params.put("tzoff", (timeZone.getOffset(System.currentTimeMillis()) / 60 / 60 / 1000) + "");
      }

      params.put("rf", ParamsHelper.getReferrer());
      params.put("chn", chn != null ? chn : "");
      params.put("dl", dl != null ? dl : "");
      params.put("pvc", pvc != null ? pvc : "2");
      params.put("uid", ParamsHelper.getUid());
      params.put("fi", ParamsHelper.getFI() + "");

      params.put("dpi", dpi != null ? dpi : Resources.getSystem().getDisplayMetrics().densityDpi + "");
      params.put("promo_source", promoSource != null ? promoSource : "");
      // Written after every default, so an entry such as lang replaces the detected language.
      if (paramsMap != null) {
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
          params.put(entry.getKey(), entry.getValue());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return params;
  }

  /**
   * Returns -1 when StringUtils.isSpace(packageName) is true or the package is not found.
   */
  private int getVersionCode(String packageName) {
    int versionCode = -1;
    if (!StringUtils.isSpace(packageName)) {
      try {
        // Flags 0 requests the basic package info, which is enough for versionCode.
        @SuppressLint("WrongConstant") PackageInfo pi = Utils.getApp()
            .getPackageManager()
            .getPackageInfo(packageName, 0);
        if (pi != null) {
          versionCode = pi.versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return versionCode;
  }

  @SuppressLint("HardwareIds")
  private String getAndroidId() {
    String andid = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    // A null id and this one specific value are both sent as an empty string.
    if ("9774d56d682e549c".equals(andid) || null == andid) {
      andid = "";
    }
    return andid;
  }

  private String getDeviceLanguage() {
    Locale locale;
    Configuration config = Resources.getSystem().getConfiguration();
    // API 24 and later expose a locale list, and its first entry is the primary one. Only the
    // language code is returned, for example "en" for en-US. The system configuration is read, so
    // an app-level locale change is not reflected.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      locale = config.getLocales().get(0);
    } else {
      locale = config.locale;
    }
    return locale.getLanguage();
  }

  private String getDeviceName() {
    String model = Build.MODEL;
    if (model != null) {
      // The pattern strips every whitespace run, so " Pixel 7 Pro " becomes "Pixel7Pro".
      model = model.trim().replaceAll("\\s*", "");
    } else {
      model = "";
    }
    return model;
  }

  /**
   * Each setter stores a value and returns the same Builder for chaining. Unset fields stay null,
   * and toMap treats null as "compute the default". Built instances copy the values, so later
   * setter calls do not affect them, except through the shared paramsMap.
   */
  public static final class Builder {
    private String andid;
    private String app;
    private String avc;
    private String brand;
    private String chn;
    private String did;
    private String dl;
    private String dpi;
    private String lang;
    private String mfr;
    private String model;
    private String nt;
    private Map<String, String> paramsMap;
    private String promoSource;
    private String pvc;
    private String rf;
    private String rid;
    private String sh;
    private String sign;
    private String so;
    private String sw;
    private String ts;
    private String tzoff;
    private String uid;
    private String oaid;
    private String os;
    private String osv;

    public Builder() {
    }

    public BaseRequestParams build() {
      return new BaseRequestParams(this);
    }

    public Builder setAndid(String andid) {
      this.andid = andid;
      return this;
    }

    public Builder setApp(String app) {
      this.app = app;
      return this;
    }

    public Builder setAvc(String avc) {
      this.avc = avc;
      return this;
    }

    public Builder setBrand(String brand) {
      this.brand = brand;
      return this;
    }

    public Builder setChn(String chn) {
      this.chn = chn;
      return this;
    }

    public Builder setDid(String did) {
      this.did = did;
      return this;
    }

    public Builder setDl(String dl) {
      this.dl = dl;
      return this;
    }

    public Builder setDpi(String dpi) {
      this.dpi = dpi;
      return this;
    }

    public Builder setLang(String lang) {
      this.lang = lang;
      return this;
    }

    public Builder setMfr(String mfr) {
      this.mfr = mfr;
      return this;
    }

    public Builder setModel(String model) {
      this.model = model;
      return this;
    }

    public Builder setNt(String nt) {
      this.nt = nt;
      return this;
    }

    public Builder setOaid(String oaid) {
      this.oaid = oaid;
      return this;
    }

    public Builder setOs(String os) {
      this.os = os;
      return this;
    }

    public Builder setOsv(String osv) {
      this.osv = osv;
      return this;
    }

    public Builder setParamsMap(Map<String, String> paramsMap) {
      this.paramsMap = paramsMap;
      return this;
    }

    public Builder setPromoSource(String promoSource) {
      this.promoSource = promoSource;
      return this;
    }

    public Builder setPvc(String pvc) {
      this.pvc = pvc;
      return this;
    }

    public Builder setRf(String rf) {
      this.rf = rf;
      return this;
    }

    public Builder setRid(String rid) {
      this.rid = rid;
      return this;
    }

    public Builder setSh(String sh) {
      this.sh = sh;
      return this;
    }

    public Builder setSign(String sign) {
      this.sign = sign;
      return this;
    }

    public Builder setSo(String so) {
      this.so = so;
      return this;
    }

    public Builder setSw(String sw) {
      this.sw = sw;
      return this;
    }

    public Builder setTs(String ts) {
      this.ts = ts;
      return this;
    }

    public Builder setTzoff(String tzoff) {
      this.tzoff = tzoff;
      return this;
    }

    public Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }
  }
}
