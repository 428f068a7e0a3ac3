package com.syvivel.dimecuba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syvivel.dimecuba";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 159;
  public static final String VERSION_NAME = "1.12.51";
  public static final String RSAPublicKey = "-----BEGIN PUBLIC KEY----- MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3QJoEkEBKl/03Wq5i38sSChQTsCZJQzZGS/2Vr+jcrmCd2rNJbRZfMqfm4R+I+hczKGLtSw1jfPDeHcu1dQjn1f6C7niDGKVnpjz8lNIxBH2exciNswtUIcXaawjENEsMHltPJFiy5/BnmjukMQZNVauKydBj6zKjh95eegpF/QIDAQAB -----END PUBLIC KEY-----";
  public static final String WEB_SERVER = "https://api.service.example";
  public static final boolean DEVELOPER_BUILD = false;
  public static final boolean ENABLE_CRASHLYTICS = true;
  public static final int DAYS_TO_EXPIRE = 90;
  public static final long BUILD_TIMESTAMP = 1658500789173L;
}
