/*
 * Base for entities whose updatedAt timestamp is nullable and set through final accessors.
 */
package com.lorvitia.formandroid.database;

public abstract class TimestampedEntity {
  private Long updatedAt;
  public static final int $stable = 8;

  public final Long getUpdatedAt() {
    return this.updatedAt;
  }

  public final void setUpdatedAt(final Long updatedAt) {
    this.updatedAt = updatedAt;
  }
}
