/*
 * Holds three settings set through the nested Builder. Each setter returns the builder so calls
 * can be chained, and build copies the current values into a new InitParams whose final fields
 * can't change later.
 */
package com.event.sdk.model;

/**
 * Settings handed to EventHelper.init: the upload base URL, the secret key and the log switch.
 */
public class InitParams {
  private final String baseUrl;
  private final String secretKey;
  private final boolean showLog;

  private InitParams(Builder builder) {
    baseUrl = builder.baseUrl;
    secretKey = builder.secretKey;
    showLog = builder.showLog;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getSecretKey() {
    return secretKey;
  }

  public boolean isShowLog() {
    return showLog;
  }

  public static final class Builder {
    /**
     * Fields never set stay null, or false for showLog; build checks none of them.
     */
    private String baseUrl;
    private String secretKey;
    private boolean showLog;

    public Builder setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder setSecretKey(String secretKey) {
      this.secretKey = secretKey;
      return this;
    }

    public Builder setIsShowLog(boolean showLog) {
      this.showLog = showLog;
      return this;
    }

    public InitParams build() {
      return new InitParams(this);
    }
  }
}
