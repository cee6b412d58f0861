package yio.tro.companata;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
