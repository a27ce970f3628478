package app.resource;

import android.content.Context;

import java.security.MessageDigest;

import transform.Transformation;

import app.init.Provider;

/**
 * A transformation that returns the given resource directly without modification.
 */
public final class UnitTransformation implements Transformation {
  private UnitTransformation() {}

  /**
   * This is the only instance, since the constructor is private. That is why the cast in
   * getInstance() always succeeds.
   */
  private static final Transformation INSTANCE = new UnitTransformation();

  /**
   * Get the singleton instance of {@link UnitTransformation}.
   */
  public static UnitTransformation getInstance() {
    return (UnitTransformation) INSTANCE;
  }

  /**
   * This writes nothing, since the output is the unchanged input.
   */
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public Provider transform(Context context, Provider resource,
                           int outWidth, int outHeight) {
    return resource;
  }
}
