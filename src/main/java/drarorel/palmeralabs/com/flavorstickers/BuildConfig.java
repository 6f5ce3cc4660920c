package drarorel.palmeralabs.com.flavorstickers;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.palmeralabs.effect_profile_stickers";
  public static final String BUILD_TYPE = "app_efectos_release";
  public static final String FLAVOR = "app_efectos";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "19.3";
  public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
  public static final boolean mostrar_anuncios = true;
  public static final String in_app_no_ads_sku = "no_ads";
  public static final String pk_r_p = "BAQADIQmD5csqMMosehqLTaObc1D1NmgtpAlMerADXcqHBWqFyObtbaFp9FUMMWxbfv2OdsfjlZIZECtmJr/E7GXik3x2mGXD+DZW4DZx4EMVy6jWPSpC74PxADXnjoadwbTQthvAhHbcnbxGbeAZqEiYNZVjCFJ8YcgXbGFibhxysrbNfmltPw7hGWJCcut1JFYpvn2ummvKXClv9/trAlrNbKm++NkJjBlCgcmbeAf/yFSsRH8LFSsXwK8QrFbOru+CWnavTxZJ2sljLTiIQxV1UiUCsP9y9AwkNgWxQ66R7wqOSPIw7I8777KkDcUT+hdoPY3tESqQubF6I0NV3aFtj6pcoGzzOlAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
}
